// Stand-in for the host (Minecraft 1.20.1): a level holding its entities and its solid blocks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final Set<BlockPos> blocks = new HashSet<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(e -> e.m_20191_().intersects(box) && filter.test(e)).toList();
    }

    /** The first face of a solid block that the segment crosses, by the slab test on each block. */
    public BlockHitResult m_45547_(ClipContext context) {
        // Each block counts as a full cube, and the hit carries no face or block position, unlike
        // Minecraft's clip.
        double[] from = {context.from.f_82479_, context.from.f_82480_, context.from.f_82481_};
        Vec3 span = context.to.m_82546_(context.from);
        double[] d = {span.f_82479_, span.f_82480_, span.f_82481_};
        double best = 2;
        for (BlockPos b : blocks) {
            int[] min = {b.x(), b.y(), b.z()};
            double enter = 0, exit = 1;
            for (int i = 0; i < 3; i++) {
                if (d[i] == 0) {
                    if (from[i] < min[i] || from[i] >= min[i] + 1) exit = -1;
                    continue;
                }
                double t1 = (min[i] - from[i]) / d[i], t2 = (min[i] + 1 - from[i]) / d[i];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
            }
            if (enter <= exit && enter < best) best = enter;
        }
        return best > 1 ? new BlockHitResult(HitResult.Type.MISS, context.to)
            : new BlockHitResult(HitResult.Type.BLOCK, context.from.m_82549_(span.m_82490_(best)));
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    /**
     * The sky counts as seen unless a listed block sits higher in the same column; no light or
     * heightmap is read.
     */
    public boolean m_45527_(BlockPos pos) {
        return blocks.stream().noneMatch(b -> b.x() == pos.x() && b.z() == pos.z() && b.y() > pos.y());
    }

    /**
     * Empty here: no sound is played or sent.
     */
    public void m_5594_(Player player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
    }
}
