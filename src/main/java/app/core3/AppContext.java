/*
 * Keeps one lazily created set of the app's core controllers, all sharing a single channel, and
 * runs their lifecycle from account events. The constructor builds the account, channel, media and
 * upload objects; initialize builds the Handler-bound and channel-bound controllers once,
 * registers this object as an account listener and starts account init. A login callback runs
 * initSession, which starts the API session, attaches the controllers to the channel, initializes
 * them and connects. A logout callback runs release, which disconnects and tears them down. Many
 * getters are aliases over the same fields.
 */
package app.core3;

import account.LoginListener2;
import account.UserSession;

import android.os.Handler;

import com.ld.projectcore.base.application.BaseApplication;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.account.AccountManager;
import com.prinono.cloud.core.aircontrol.PhoneController;
import com.prinono.cloud.core.channel.IChannel;
import com.prinono.cloud.core.channel.NettyTcpChannel;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.file.UploadController;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.interactionview.GameKeyViewStyleControl;
import com.prinono.cloud.view.home.DeviceViewModel;

import app.phone2phone.AirControlController;

import stream.media.MediaController;

import api.CloudApiClient;

import app.cloud.CloudLog;
import app.core.ServiceDelegate;
import app.prefs.AppHolder;

import account.AccountCache;

public class AppContext implements LoginListener2 {
    public static final String LOG_TAG = "LinkCoreMgr---:";
    public static final String LAUNCH_LOG_TAG = "Launch--LinkCoreMgr:";
    public static AppContext instance;

    /**
     * Synchronized so two threads racing on the first call cannot each build an instance; later
     * calls return the stored one.
     */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public AccountManager accountManager;
    public IChannel channel;
    public MediaController sessionManager;
    public DeviceController deviceManager;
    public DeviceViewModel homePresenter;
    public PhoneController phoneController;
    public AirControlController inputController;
    public UploadController fileManager;
    public Handler mainHandler;
    /**
     * Set once by initialize; release never clears it, so initialize does nothing after a logout.
     */
    public boolean initialized;

    /**
     * Only objects that need no Handler are built here; the device, view-model, phone and input
     * controllers stay null until initialize, so their getters return null before it runs.
     */
    public AppContext() {
        accountManager = new AccountManager();
        channel = new NettyTcpChannel();
        sessionManager = new MediaController();
        deviceManager = null;
        homePresenter = null;
        phoneController = null;
        inputController = null;
        fileManager = new UploadController();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one. The controllers are built before accountManager.init so they already exist
     * when a login callback reaches initSession.
     */
    public void initialize() {
        if (!initialized) {
            initialized = true;
            mainHandler = new Handler();
            deviceManager = new DeviceController(channel, new Handler());
            homePresenter = new DeviceViewModel(deviceManager);
            phoneController = new PhoneController(channel);
            inputController = new AirControlController(channel);
            accountManager.addListener(this);
            accountManager.init(AppHolder.appContext);
        }
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public IChannel getChannel() {
        return channel;
    }

    public DeviceController getDeviceManager() {
        return deviceManager;
    }

    public DeviceViewModel getHomePresenter() {
        return homePresenter;
    }

    public MediaController getSessionManager() {
        return sessionManager;
    }

    public AirControlController getInputController() {
        return inputController;
    }

    public PhoneController getPhoneController() {
        return phoneController;
    }

    public UploadController getFileManager() {
        return fileManager;
    }

    /**
     * Alias of getFileManager; getters in this block return the same fields under other names, so
     * reassigning a field changes every alias.
     */
    public UploadController getUploadController() {
        return fileManager;
    }

    public DeviceController getDeviceController() {
        return deviceManager;
    }

    public DeviceViewModel getDeviceViewModel() {
        return homePresenter;
    }

    public MediaController getMediaController() {
        return sessionManager;
    }

    public AccountManager getUserService() {
        return accountManager;
    }

    public AirControlController getAirControlController() {
        return inputController;
    }

    public AirControlController getPhone2PhoneController() {
        return inputController;
    }

    public IChannel getChannelManager() {
        return channel;
    }

    public IChannel getConnectionManager() {
        return channel;
    }

    public void init() {
        initialize();
    }

    /**
     * Reruns account init only; controllers and the initialized flag are left untouched.
     */
    public void refreshAccount() {
        accountManager.init(AppHolder.appContext);
    }

    @Override
    public void onStatusChanged(int status) {

    }

    /**
     * Order: session and controllers are set up first, then AppConfig is notified, then the token
     * read from UserSession is handed to ServiceDelegate.
     */
    @Override
    public void onLogin(int code) {
            CloudLog.infoSafe(LOG_TAG, "onLogin code:" + code);
            initSession();
            AppConfig.onLogin();

        ServiceDelegate.instance.saveToken(UserSession.getToken());
    }

    @Override
    public void onDisconnected(int code) {

    }

    /**
     * Tears down the session before handing msg to ServiceDelegate.setLanguage.
     */
    @Override
    public void onLogout(int code,String msg) {
        CloudLog.infoSafe(LOG_TAG, "onLogout code:" + code);
        release();
        ServiceDelegate.instance.setLanguage(msg);
    }

    /**
     * Expects initialize to have run, since deviceManager, phoneController, inputController and
     * homePresenter are dereferenced here. The channel is disconnected before its listeners are
     * torn down.
     */
    public void release() {
        channel.disConnect();
        phoneController.destroy();
        inputController.removeChannelListener();
        deviceManager.uninit();
        sessionManager.destroy();
        homePresenter.reset();
        fileManager.release();
        channel.removeListener(accountManager);
        channel.removeListener(deviceManager);
        channel.removeListener(sessionManager);



    }

    /**
     * getUserInfo must return a non-null user, as its userId, token and userName are read several
     * times.
     */
    public final void initSession() {
        CloudLog.infoSafe(LAUNCH_LOG_TAG, "init");
        String rtmpIp = AccountCache.getRtmpIp(AppHolder.appContext);
        CloudApiClient.getInstance().initSession(
                accountManager.getUserInfo().userId,
                accountManager.getUserInfo().token, rtmpIp, "12345");
        CloudLog.infoSafe(LAUNCH_LOG_TAG, "init connect");
        // Listeners are attached and the device and media controllers initialized before
        // channel.connect, so they are in place for traffic from the new connection.
        registerListeners();
        deviceManager.init();
        sessionManager.init(accountManager.getUserInfo().userId, accountManager.getUserInfo().userName, mainHandler);
        channel.connect();
        fileManager.init(BaseApplication.getInstance(), accountManager.getUserInfo().userId);
        GameConfigManager.getInstance().syncRemoteConfig();

        GameKeyViewStyleControl.getServerKeyStyleFile();

    }

    /**
     * Recreates any missing controller, then removes and re-adds each one on the channel, letting
     * it run on every login; fileManager is created if missing but never attached to the channel.
     */
    public final void registerListeners() {
        if (deviceManager == null) {
            deviceManager = new DeviceController(channel, new Handler());
        }
        channel.removeListener(deviceManager);
        channel.addListener(deviceManager);
        if (accountManager == null) {
            accountManager = new AccountManager();
        }
        channel.removeListener(accountManager);
        channel.addListener(accountManager);
        if (sessionManager == null) {
            sessionManager = new MediaController();
        }
        channel.removeListener(sessionManager);
        channel.addListener(sessionManager);

        if (phoneController == null) {
            phoneController = new PhoneController(channel);
        }
        channel.removeListener(phoneController);
        channel.addListener(phoneController);

        if (inputController == null) {
            inputController = new AirControlController(channel);
        }
        channel.removeListener(inputController);
        channel.addListener(inputController);
        if (fileManager == null) {
            fileManager = new UploadController();
        }

    }
}
