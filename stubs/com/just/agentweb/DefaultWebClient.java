// Stand-in: part of the small AgentWeb replacement (see AgentWeb); the option is taken and not acted on.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
