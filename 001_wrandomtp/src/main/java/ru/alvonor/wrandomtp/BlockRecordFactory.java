package ru.alvonor.wrandomtp;

import org.bukkit.block.Block;

public interface BlockRecordFactory
{
    BlockRecord createRecord(final char keyHigh, final long keyLow, final Block block, final boolean flag);
}
