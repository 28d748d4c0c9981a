package app.network;

import api.ApiFactory;

/** Hands out the account service client, built by ApiFactory for the named service. */
public class ServiceFactory {
    private static final ServiceFactory instance = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return instance;
    }

    public UserService create(String serviceType) {
        return (UserService) ApiFactory.getService(serviceType, UserService.class);
    }
}
