package ru.alvonor.wrandomtp;

import org.bukkit.block.Block;

public interface BlockRecordFactory
{
    BlockStateHolder createRecord(final char keyHigh, final long keyLow, final Block block, final boolean useSnapshot);
}
