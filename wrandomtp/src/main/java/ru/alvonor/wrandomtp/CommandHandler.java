/*
 * Contract for one plugin command: execute runs it, tabComplete offers completions, and the
 * getters give its name, aliases, permission and description; every method except isPlayerOnly
 * also takes numeric parameters named as key parts.
 */
package ru.alvonor.wrandomtp;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface CommandHandler
{

    public boolean execute(final long keyHigh, final CommandSender sender, final String[] args, final byte keyLow);
    
    public List tabComplete(final int keyHigh, final CommandSender sender, final String[] args, final byte keyMid, final int keyLow);
    
    public String getName(final int keyHigh, final byte keyMid, final int keyLow);
    
    public List getAliases(final short keyHigh, final long keyLow);
    
    public String getPermission(final char keyHigh, final char keyMid, final int keyLow);
    
    public String getDescription(final int keyHigh, final byte keyMid, final int keyLow);
    
    public boolean isPlayerOnly();

}
