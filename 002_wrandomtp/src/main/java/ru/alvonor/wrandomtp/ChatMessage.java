package ru.alvonor.wrandomtp;

// The teleport manager (named Region, RandomTpTask2 and TeleportManager in other files): owns the searches and
// each world's centre point.
public class ChatMessage {

    public void save(short keyHigh, long keyLow) {
    }
}
