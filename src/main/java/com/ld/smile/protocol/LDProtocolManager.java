package com.ld.smile.protocol;

import android.content.Context;

import com.ld.smile.util.LDLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the installed modules, by name. A call to a module that is not installed or is
 * disabled does nothing and returns null.
 */
public final class LDProtocolManager {

    private static final LDProtocolManager INSTANCE = new LDProtocolManager();

    private final Map<String, IProtocol> modules = new ConcurrentHashMap<>();

    private LDProtocolManager() {
    }

    public static LDProtocolManager getInstance() {
        return INSTANCE;
    }

    /** Initialises the module with context and makes it reachable under its name. */
    public void install(Context context, IProtocol module) {
        try {
            module.init(context);
            modules.put(module.getName(), module);
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    public IProtocol getModule(String name) {
        return modules.get(name);
    }

    @SuppressWarnings("unchecked")
    public <T> T invokeMethod(String moduleName, String method, Object... args) {
        IProtocol module = modules.get(moduleName);
        if (module == null || !module.isEnabled()) {
            return null;
        }
        try {
            return (T) module.invokeMethod(method, args);
        } catch (Exception e) {
            LDLog.e(e);
            return null;
        }
    }
}
