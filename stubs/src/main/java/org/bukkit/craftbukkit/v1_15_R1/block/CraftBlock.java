// Stand-in for CraftBukkit's CraftBlock: a position in a stand-in world; its type comes from the terrain.
package org.bukkit.craftbukkit.v1_15_R1.block;

import java.util.Objects;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return world.typeAt(x, y, z);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Biome getBiome() {
        return world.biomeAt(x, z);
    }

    @Override
    public Block getRelative(int dx, int dy, int dz) {
        return world.getBlockAt(x + dx, y + dy, z + dz);
    }

    @Override
    public BlockState getState() {
        return new Snapshot(this, getType());
    }

    @Override
    public BlockState getState(boolean useSnapshot) {
        return getState();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x
                && ((CraftBlock) o).y == y && ((CraftBlock) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return "CraftBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}";
    }

    /** Stand-in for CraftBukkit's CraftBlockState: the block's type when the snapshot was taken. */
    public static final class Snapshot implements BlockState {
        private final CraftBlock block;
        private final Material type;

        Snapshot(CraftBlock block, Material type) {
            this.block = block;
            this.type = type;
        }

        @Override
        public Block getBlock() {
            return block;
        }

        @Override
        public Material getType() {
            return type;
        }

        @Override
        public Location getLocation() {
            return block.getLocation();
        }

        @Override
        public String toString() {
            return "BlockState{" + type + " at " + block.x + "," + block.y + "," + block.z + "}";
        }
    }
}
