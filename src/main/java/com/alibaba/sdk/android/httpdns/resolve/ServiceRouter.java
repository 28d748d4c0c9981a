/*
 * Picks between the normal and degraded DNS services with a three-step state machine. Both
 * services receive this router as their Degradable, so they drive its state.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.config.ServiceConfig;
import com.alibaba.sdk.android.httpdns.settings.ServiceSettings;

/**
 * 路由一下
 */
public class ServiceRouter implements Degradable {

    public enum State {
        NORMAL,
        PRE_DISABLE,
        DISABLE
    }

    private State state = State.NORMAL;
    private final NormalDnsService normalService;
    private final DegradedService degradedService;

    public DnsService getService() {
        if (state == State.DISABLE) {
            return degradedService;
        }
        return normalService;
    }

    /**
     * Two degrade calls are needed to switch services: NORMAL goes to PRE_DISABLE, then to
     * DISABLE, after which further calls do nothing. PRE_DISABLE still uses the normal service.
     */
    @Override
    public void degrade() {
        switch (state) {
            case NORMAL:
                state = State.PRE_DISABLE;
                break;
            case PRE_DISABLE:
                state = State.DISABLE;
                break;
        }
    }

    public ServiceRouter(ServiceConfig config, ServiceSettings settings) {
        normalService = new NormalDnsService(config, settings, this);
        degradedService = new DegradedService(config, settings, this);
    }

    @Override
    public void reset() {
        state = State.NORMAL;
    }

    /**
     * Unlike reset, this also resets the degraded service's own state.
     */
    public void recover() {
        state = State.NORMAL;
        degradedService.reset();
    }
}
