// Stand-in for the host (Minecraft 1.20.1): a vector.
package net.minecraft.world.phys;

public class Vec3 {
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    public Vec3 m_82549_(Vec3 o) {
        return new Vec3(f_82479_ + o.f_82479_, f_82480_ + o.f_82480_, f_82481_ + o.f_82481_);
    }

    public Vec3 m_82546_(Vec3 o) {
        return m_82549_(o.m_82490_(-1));
    }

    public Vec3 m_82490_(double s) {
        return new Vec3(f_82479_ * s, f_82480_ * s, f_82481_ * s);
    }

    /**
     * A zero vector gives NaN components here, where Minecraft returns the zero vector for any
     * length under 1.0E-4.
     */
    public Vec3 normalize() {
        return m_82490_(1 / Math.sqrt(f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_));
    }

    @Override
    public String toString() {
        return String.format("%.2f,%.2f,%.2f", f_82479_, f_82480_, f_82481_);
    }
}
