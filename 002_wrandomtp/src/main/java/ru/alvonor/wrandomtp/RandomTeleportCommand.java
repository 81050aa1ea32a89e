package ru.alvonor.wrandomtp;

// The /rtp executor: dispatches to the sub-commands.
public class RandomTeleportCommand {
}
