// Stand-in for the host (Forge 47): when a key mapping is active.
package net.minecraftforge.client.settings;

public enum KeyConflictContext { IN_GAME }
