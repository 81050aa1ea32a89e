// Stand-in for Paper's com.destroystokyo.paper.PaperConfig: only here so that PaperLib finds a Paper server.
package com.destroystokyo.paper;

public final class PaperConfig {
    private PaperConfig() {
    }
}
