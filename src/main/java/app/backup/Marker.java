package app.backup;

import gui.overlay.MarkerType;

import net.minecraft.util.math.BlockPos;

/**
 * A marker or point with spatial data. <p>
 * 
 * Each {@link BackupFile} holds multiple {@link Marker}s. <p>
 * 
 * It's a wrapper for position and type data.
 */
public class Marker {
    private BlockPos pos;
    private MarkerType type;

    Marker(BlockPos pos, MarkerType type) {
        this.pos = pos;
        this.type = type;
    }

    /**
     * Gets the position data stored in the entry.
     * @return BlockPos of the entry
     */
    public BlockPos getPos() {
        return pos;
    }

    /**
     * Sets the position data of this entry.
     * @param pos The new BlockPos
     */
    public void setPos(BlockPos pos) {
        this.pos = pos;
    }

    /**
     * Gets the {@link MarkerType} designator for the entry.
     * @return Designated MarkerType
     */
    public MarkerType getType() {
        return type;
    }

    /**
     * Sets the {@link MarkerType} designator for the entry.
     * @param type The new MarkerType
     */
    public void setType(MarkerType type) {
        this.type = type;
    }
}
