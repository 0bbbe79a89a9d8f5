package com.melmerex.role;

/**
 * The role a player carries. The id is the form saved in NBT and sent to the client.
 */
public enum PlayerRole {
    NONE("none", "None"),
    ANGEL("angel", "Angel"),
    DEMON("demon", "Demon");
    
    private final String id;
    private final String displayName;
    
    PlayerRole(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
    
    public String getId() {
        return id;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public boolean isAngel() {
        return this == ANGEL;
    }
    
    public boolean isDemon() {
        return this == DEMON;
    }
    
    /**
     * An unknown or empty id, as read from an empty tag, gives NONE.
     */
    public static PlayerRole fromId(String id) {
        for (PlayerRole role : values()) {
            if (role.id.equals(id)) {
                return role;
            }
        }
        return NONE;
    }
}
