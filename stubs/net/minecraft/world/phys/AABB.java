// Stand-in for the game's class.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double[] min;
    public final double[] max;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public AABB m_82369_(Vec3 v) {
        double[] d = {v.f_82479_, v.f_82480_, v.f_82481_};
        double[] lo = min.clone();
        double[] hi = max.clone();
        for (int axis = 0; axis < 3; axis++) {
            if (d[axis] < 0) {
                lo[axis] += d[axis];
            } else {
                hi[axis] += d[axis];
            }
        }
        return new AABB(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]);
    }

    public AABB m_82400_(double d) {
        return new AABB(min[0] - d, min[1] - d, min[2] - d, max[0] + d, max[1] + d, max[2] + d);
    }

    public boolean intersects(AABB other) {
        for (int axis = 0; axis < 3; axis++) {
            if (min[axis] >= other.max[axis] || max[axis] <= other.min[axis]) {
                return false;
            }
        }
        return true;
    }

    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] end = {to.f_82479_, to.f_82480_, to.f_82481_};
        double enter = 0;
        double leave = 1;
        for (int axis = 0; axis < 3; axis++) {
            double d = end[axis] - start[axis];
            if (d == 0) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return Optional.empty();
                }
                continue;
            }
            double a = (min[axis] - start[axis]) / d;
            double b = (max[axis] - start[axis]) / d;
            enter = Math.max(enter, Math.min(a, b));
            leave = Math.min(leave, Math.max(a, b));
        }
        return enter > leave ? Optional.empty() : Optional.of(from.m_82549_(to.m_82546_(from).m_82490_(enter)));
    }
}
