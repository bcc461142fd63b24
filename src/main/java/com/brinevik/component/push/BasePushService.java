/*
 * Abstract Android service that keeps an MQTT push connection alive; subclasses supply the config,
 * the topic list, message handling and the Intent that targets the concrete service. onCreate
 * registers a receiver whose keep-alive broadcast schedules a repeating ACTION_START alarm.
 * ACTION_START calls connect(), which fetches or reuses the config on a background thread, builds
 * an MQTTConnection (connect, mark started, fetch and subscribe topics), then arms
 * ACTION_RECONNECT alarms through gotoReconnect. ACTION_RECONNECT connects again while the screen
 * is on and the client is missing or disconnected. The static client, connection, config and alarm
 * are shared across threads, and mConnectionObject makes creating and tearing down the connection
 * wait on each other.
 */
package com.brinevik.component.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.brinevik.component.push.model.PushConfigMsg;
import com.brinevik.component.push.model.PushTopic;
import com.brinevik.component.push.model.PushTopicInfo;
import com.brinevik.component.push.tools.PushHandlerHelp;
import com.brinevik.component.push.tools.PushSPHelper;
import com.brinevik.core.log.PrintLog;
import com.brinevik.core.thread.ExecutorServiceHelp;
import com.brinevik.core.thread.SingleThreadExecutorManager;
import com.brinevik.core.utils.DateUtils;
import com.ibm.micro.client.mqttv3.MqttCallback;
import com.ibm.micro.client.mqttv3.MqttClient;
import com.ibm.micro.client.mqttv3.MqttClientPersistence;
import com.ibm.micro.client.mqttv3.MqttConnectOptions;
import com.ibm.micro.client.mqttv3.MqttDeliveryToken;
import com.ibm.micro.client.mqttv3.MqttException;
import com.ibm.micro.client.mqttv3.MqttMessage;
import com.ibm.micro.client.mqttv3.MqttTopic;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public abstract class BasePushService extends Service {
    public static String TAG = "MqttBasePushService";
    /**
     * Lock taken by the background connect task and by stop(), so creating and disconnecting the
     * static connection never overlap.
     */
    private final Object mConnectionObject = new Object();
    /**
     * Passed as the persistence argument to every MqttClient built here; nothing assigns it, so it
     * stays null.
     */
    MqttClientPersistence Persistence = null;
    /**
     * QoS used for every topic in a subscription; it stays 0 until MQTTConnection copies pushQos
     * from a loaded config.
     */
    private int pushQos = 0;
    private static final String KEEP_ALIVE_PUSH_SERVICE_ACTION = "KEEP_ALIVE_PUSH_SERVICE";
    /**
     * Repeat period of the ACTION_START alarm, 30 seconds.
     */
    private static final long BROADCAST_TIME = 30000;
    /**
     * Changed only through setStarted; once a connect succeeds it makes ACTION_START ignore the
     * 30-second alarm.
     */
    private boolean mBasePushServiceStarted = false;
    /**
     * 是否需要保持连接
     */
    private boolean isNeedConn = false;
    /**
     * 是否成功获取连接参数
     */
    private boolean getConnParamSuccess = false;
    /**
     * 是否已请求过连接参数
     */
    private boolean toGetConnParam = false;
    /**
     * 屏幕是否点亮
     */
    private boolean isScreenOn = true;
    /**
     * Static, so every instance shares them; the main thread, the connect worker and the MQTT
     * callback all read and write them.
     */
    private static MQTTConnection mConnection;
    private static MqttClient mqttClient;
    /**
     * Assigned only by the keep-alive receiver; onDestroy cancels the ACTION_START alarm through
     * it, so it is null if that receiver never ran.
     */
    private static AlarmManager alarm;
    /**
     * The first ACTION_RECONNECT fires 60,000 ms after gotoReconnect, whatever interval is chosen.
     */
    private static final long Alarm_Start_Time = 1 * 60 * 1000;
    //获取连接参数成功或尚未请求时的alarm间隔
    private static final long Alarm_Interval_Time = 59 * 1000;
    //获取连接参数失败后的alarm间隔
    private static final long Alarm_Interval_Time_2 = 3600 * 1000;
    //无需连接时的alarm间隔
    private static final long Alarm_Interval_Time_3 = 24 * 3600 * 1000;
    private PushHandlerHelp mPushHelp;
    private ConnectivityManager mConnMan;
    /**
     * Null means the config was never fetched or the last fetch failed; connect() fetches again
     * when it is null or has no address.
     */
    public static PushConfigMsg pushConfigInfo;
    private BasePushServiceBroadcastReceiver receiverKeepAliveBasePushService;
    private ScreenStatusReceiver screenStatusReceiver;
    /**
     * Read on the caller's thread in connect() and written by the worker, so it is volatile; while
     * it is set, further connect() calls return at once.
     */
    private volatile boolean connectingFlag = false;

    /**
     * 重连
     *
     * @param isNeedConn 本次重连是否需要达到预期结果:目的是为了区分修改长短连时设置多少间隔再连接是预期结果
     */
    public void gotoReconnect(boolean isNeedConn) {
        // Only a switch between needing and not needing a connection re-arms the alarm. Since
        // isNeedConn starts false, a first call with false does nothing.
        if (this.isNeedConn == isNeedConn) {
            return;
        }
        this.isNeedConn = isNeedConn;
        long alarmIntervalTime;
        // Interval choice: config fetched, 59 s; never requested, 59 s; requested and failed, 1 h.
        // Then 198 overrides any of these with 24 h when no connection is needed.
        if (getConnParamSuccess) {
            alarmIntervalTime = Alarm_Interval_Time;
        } else if (!toGetConnParam) {
            //尚未请求过连接参数时使用短间隔
            alarmIntervalTime = Alarm_Interval_Time;
        } else {
            alarmIntervalTime = Alarm_Interval_Time_2;
        }
        if (!this.isNeedConn) {
            alarmIntervalTime = Alarm_Interval_Time_3;
        }
        PrintLog.i(TAG, "exe ACTION_RECONNECT");
        long triggerAtTime = System.currentTimeMillis() + Alarm_Start_Time;
        Intent i = getIntentFromSon();
        i.setAction("ACTION_RECONNECT");
        // Request code 0 and the ACTION_RECONNECT action match the PendingIntent in
        // cancelReconnect; setRepeating with a matching PendingIntent replaces the earlier alarm
        // rather than adding one.
        PendingIntent pIntent = PendingIntent.getService(this, 0, i, 0);
        // This local shadows the static alarm field, which stays untouched here.
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, alarmIntervalTime, pIntent);
    }

    /**
     * 取消重连
     */
    public void cancelReconnect() {
        // Rebuilds a PendingIntent equal to gotoReconnect's so cancel can match it. isNeedConn is
        // left as it was, so a later gotoReconnect with the same value will not re-arm the alarm.
        Intent i = getIntentFromSon();
        i.setAction("ACTION_RECONNECT");
        PendingIntent pIntent = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
    }

    /**
     * 初始化模块
     */
    public abstract void init();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before PushHandlerHelp and the receivers are set up, so subclass setup comes first.
        init();
        mPushHelp = PushHandlerHelp.getInstance(this);
        mConnMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        receiverKeepAliveBasePushService = new BasePushServiceBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(KEEP_ALIVE_PUSH_SERVICE_ACTION);
        try {
            // A failed registration is only printed; the service keeps going without the
            // keep-alive receiver.
            registerReceiver(receiverKeepAliveBasePushService, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fired right after registering, so the receiver schedules the ACTION_START alarm straight
        // away.
        sendBroadcast(new Intent(KEEP_ALIVE_PUSH_SERVICE_ACTION));
        screenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(Intent.ACTION_SCREEN_ON);
        filter2.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on and off broadcasts reach only receivers registered at runtime; stop()
        // unregisters this one and sets it to null.
        registerReceiver(screenStatusReceiver, filter2);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        PrintLog.i(TAG, "onDestroy()");
        // Cancels the reconnect alarm and closes the connection before the keep-alive receiver is
        // removed.
        stop();
        try {
            unregisterReceiver(receiverKeepAliveBasePushService);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 30-second ACTION_START alarm is cancelled only when the shutdown flag is set;
        // otherwise it stays scheduled.
        if (PushSPHelper.getIsShutDown()) {
            PrintLog.i(TAG, "onDestroy by user");
            if (alarm != null) {
                Intent i = getIntentFromSon();
                i.setAction("ACTION_START");
                // Must equal the receiver's PendingIntent (request code 0, ACTION_START) for
                // cancel to match it.
                PendingIntent pIntent = PendingIntent.getService(this, 0, i, 0);
                alarm.cancel(pIntent);
            }
        } else {
            PrintLog.i(TAG, "onDestroy by other");
        }
        // Cleared on every destroy, so a set flag affects only one shutdown.
        PushSPHelper.setIsShutDown(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PrintLog.i(TAG, "onStartCommand ...");
        // A sticky restart delivers a null intent, which just keeps the service running.
        if (intent == null || intent.getAction() == null) {
            return super.onStartCommand(intent, Service.START_STICKY, startId);
        }
        switch (intent.getAction()) {
            case "ACTION_STOP":
                PrintLog.i(TAG, "stop()");
                // onDestroy calls stop() again afterwards; the receiver and connection are already
                // null by then, so those steps are skipped.
                stop();
                stopSelf();
                break;
            case "ACTION_START":
                // Arrives every 30 s from the keep-alive alarm. connect() works asynchronously, so
                // its worker may later call gotoReconnect again with a different value.
                if (!mBasePushServiceStarted) {
                    startConn();
                    gotoReconnect(true);
                }
                break;
            case "ACTION_RECONNECT":
                // While the screen is off nothing connects; the screen-on receiver triggers
                // actionReconnect2 instead.
                if (isScreenOn) {
                    // Copied to a local because connectionLost can null the static field from
                    // another thread between the null check and isConnected().
                    MqttClient client = mqttClient;
                    if (client == null || !client.isConnected()) {
                        // Drops the stale client so the worker's check builds a new
                        // MQTTConnection.
                        mqttClient = null;
                        PrintLog.i(TAG, "刚刚检查了mqttClient连接状态，连接断开，需要连接");
                        connect();
                    } else {
                        PrintLog.i(TAG, "刚刚检查了mqttClient连接状态，目前一直保持连接");
                    }
                } else {
                    PrintLog.i(TAG, "重连时， 手机正在休眠...");
                }
                break;
            default:
                break;
        }
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    private void startConn() {
        PrintLog.i(TAG, "startConn()...");
        // Connects when the stored flag says not connected or no connection object exists.
        if (!PushSPHelper.getIsMqttConn() || mConnection == null) {
            connect();
        }
    }

    /**
     * 停止连接并取消重连
     */
    private void stop() {
        try {
            if (screenStatusReceiver != null) {
                unregisterReceiver(screenStatusReceiver);
                screenStatusReceiver = null;
            }
            cancelReconnect();
            setStarted(false);
            synchronized (mConnectionObject) {
                if (mConnection != null) {
                    PrintLog.i(TAG, "exe stop and mConnection != null and exe mConnection.disconnect();");
                    mConnection.disconnect();
                    mConnection = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to the Mqtt server.
     */
    private void connect() {
        String clientId = mPushHelp.getClientId(PushSPHelper.getPushUserId());
        // With no client id it returns before any alarm is scheduled.
        if (!TextUtils.isEmpty(clientId)) {
            PrintLog.i(TAG, "connect method and ClientId ID is :" + clientId);
        } else {
            PrintLog.e(TAG, "ClientId ID not found.");
            return;
        }
        // Also returns while a connect task is already running, with the same log message.
        if (!isNetworkAvailable() || connectingFlag) {
            PrintLog.e(TAG, "Network is unAvailable");
            return;
        }
        ExecutorServiceHelp.executeBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (mConnectionObject) {
                        // The flag goes up only once the lock is held, so two connect() calls made
                        // before either task starts both submit work, and the lock then runs the
                        // tasks one after the other.
                        connectingFlag = true;
                        boolean isNeedToConn = false;
                        // Marks parameters as requested; after a failed fetch this makes
                        // gotoReconnect choose the 1 h interval.
                        toGetConnParam = true;
                        String connParam = PushSPHelper.getPushConnectParams();
                        // Decision: no usable config, fetch it (isNeedToConn false); expired per
                        // DateUtils.OneMoreDate on the stored fetch time, fetch again; current
                        // parameters equal the stored string, reuse them; otherwise fetch again.
                        if (pushConfigInfo == null || (pushConfigInfo != null && pushConfigInfo.pushAddress == null)) {
                            PrintLog.i(TAG, "请求mqtt连接参数中...");
                            getPushConfig(clientId, new Date().getTime());
                            isNeedToConn = false;
                        } else {
                            long now = new Date().getTime();
                            if (DateUtils.OneMoreDate(PushSPHelper.getConnTime(), now)) {
                                PrintLog.i(TAG, "连接参数超出有效期，需要重新获取连接参数");
                                isNeedToConn = true;
                                getPushConfig(clientId, now);
                            } else if (mPushHelp.getConnectParams(clientId).equals(connParam)) {
                                PrintLog.i(TAG, "使用保存在内存的链接参数");
                                isNeedToConn = true;
                            } else {
                                isNeedToConn = true;
                                getPushConfig(clientId, now);
                            }
                        }
                        // After a failed fetch pushConfigInfo is null, so no connection is built
                        // and no reconnect alarm is set here.
                        if (pushConfigInfo != null && !TextUtils.isEmpty(pushConfigInfo.pushAddress)) {
                            if (pushConfigInfo.isNeedConnect()) {
                                isNeedToConn = true;
                                // A new connection is built only when none exists or the client is
                                // missing or disconnected. Its constructor connects synchronously
                                // while this lock is held.
                                if (mConnection == null || mqttClient == null || (mqttClient != null && !mqttClient.isConnected())) {
                                    try {
                                        PrintLog.i(TAG, "执行创建 MQTTConnection");
                                        mConnection = new MQTTConnection(pushConfigInfo.pushAddress, clientId);
                                    } catch (MqttException e) {
                                        PrintLog.e(TAG, "MqttException: " + (e.getMessage() != null ? e.getMessage() : "NULL"));
                                    }
                                }
                            } else {
                                PrintLog.i(TAG, "服务端已配置成无需连接mqtt");
                            }
                            // isNeedToConn stays false only on the first-fetch path when the
                            // config says not to connect, which gives the 24 h interval; the other
                            // paths already set it true.
                            gotoReconnect(isNeedToConn);
                        }
                        connectingFlag = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Cleared on the exception path as well, or every later connect() would return
                    // early.
                    connectingFlag = false;
                }
            }
        });
    }

    /**
     * On success it records the fetch time, the parameter string and the config, which later
     * connect() calls use to judge expiry and change.
     */
    private void getPushConfig(String clientId, long now) {
        PushConfigMsg config = getPushConfig(clientId);
        if (config != null) {
            PushSPHelper.setConnTime(now);
            PushSPHelper.setPushConnectParams(mPushHelp.getConnectParams(clientId));
            pushConfigInfo = config;
            getConnParamSuccess = true;
            PrintLog.i(TAG, "mqtt连接参数请求成功");
        } else {
            // On failure the config is cleared so the next connect() fetches again, and the flag
            // selects the 1 h reconnect interval.
            getConnParamSuccess = false;
            pushConfigInfo = null;
            PrintLog.e(TAG, "mqtt连接参数请求失败");
        }
    }

    /**
     * get connection config.
     *
     * @param username the user name
     * @return the push config
     */
    public abstract PushConfigMsg getPushConfig(String username);

    /**
     * Called from the MQTTConnection constructor on the connect worker while the lock is held. It
     * stores topic ids and types in parallel arrays and subscribes only if the client is
     * connected.
     */
    private void getPushTopicList() {
        int size = 0;
        String userName = PushSPHelper.getPushUserId();
        PushTopic msgList = getPushTopicList(mPushHelp.getClientId(userName));
        if (msgList != null && msgList.getTopicList() != null && msgList.getTopicList().size() > 0) {
            size = msgList.getTopicList().size();
            String[] topicIds = new String[size];
            int[] topicType = new int[size];
            for (int i = 0; i < size; i++) {
                topicIds[i] = ((PushTopicInfo) msgList.getTopicList().get(i)).getTopicId();
                topicType[i] = ((PushTopicInfo) msgList.getTopicList().get(i)).getTopicType();
            }
            mPushHelp.saveUserSubTopic(size, topicIds, topicType);
            if (mqttClient != null && mqttClient.isConnected()) {
                subscribeTopic();
            } else {
                PrintLog.i(TAG, "getPushTopicList():Connection error：No connection");
            }
        } else {
            PrintLog.e(TAG, "请求push订阅主题列表为空");
        }
    }

    /**
     * subscribe push Topic items
     */
    private void subscribeTopic() {
        PrintLog.i(TAG, "获取订阅主题");
        // Subscribes to the stored topics, not only the ones just fetched.
        String[] items = PushSPHelper.loadTopics(this, true);
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                PrintLog.i("pushSubscribe", " topics" + i + "," + items[i]);
            }
            int len = items.length;
            // Every topic gets the same QoS, pushQos.
            int qos[] = new int[len];
            for (int i = 0; i < len; i++) {
                qos[i] = pushQos;
            }
            PrintLog.i(TAG, "pushQos =" + pushQos);
            PrintLog.i(TAG, "订阅主题");
            try {
                if (mqttClient != null) {
                    // Subscription errors are printed, and the subscribed-topic log below runs
                    // either way.
                    mqttClient.subscribe(items, qos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < items.length; i++) {
                PrintLog.i("pushSubscribe", "已订阅第" + i + "个订阅 : " + items[i]);
            }
        } else {
            PrintLog.i(TAG, "subscribeTopic():items is null");
        }
    }

    /**
     * get push topic list
     *
     * @param username :
     * @return :push topics
     */
    public abstract PushTopic getPushTopicList(String username);

    /**
     * init Mqtt connection
     */
    private class MQTTConnection {
        /**
         * Assigns the static mqttClient before connecting, so a failed connect leaves a
         * disconnected client that connect()'s check replaces on the next try.
         */
        public MQTTConnection(String pushAddress, String clientId) throws MqttException {
            String uri = "tcp://" + pushAddress;
            try {
                PrintLog.i(TAG, "new MqttClient before");
                mqttClient = new MqttClient(uri, clientId, Persistence);
                PrintLog.i(TAG, "new MqttClient after");
                // The callback is set before connect() so no message or connection loss goes
                // unreported.
                mqttClient.setCallback(new WSMQTTClientCallBack(clientId));
                //register Mqtt username and password
                MqttConnectOptions options = new MqttConnectOptions();
                // Without a config only the defaults apply; a keepAlive of 0 or less becomes 179
                // s.
                if (pushConfigInfo != null) {
                    options.setUserName(pushConfigInfo.username);
                    options.setPassword(pushConfigInfo.password.toCharArray());
                    options.setKeepAliveInterval(pushConfigInfo.keepAlive > 0 ? pushConfigInfo.keepAlive : 179);
                    pushQos = pushConfigInfo.pushQos;
                }
                // With clean session off, the broker keeps this client id's subscriptions and
                // queued messages between connections.
                options.setCleanSession(false);
                options.setConnectionTimeout(10);
                // A failed connect throws MqttException, which escapes this constructor (only
                // RuntimeException is caught), so setStarted and the topic fetch are skipped.
                mqttClient.connect(options);
                PrintLog.i(TAG, "连接push服务成功");
                setStarted(true);
                getPushTopicList();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        public void disconnect() {
            try {
                // Any exception, including one from a client already nulled by connectionLost, is
                // caught and logged.
                if (mqttClient.isConnected()) {
                    mqttClient.disconnect();
                    PushSPHelper.setMqttConn(false);
                    PrintLog.i(TAG, " mqttClient disconnect");
                }
            } catch (Exception e) {
                PrintLog.e(TAG, "MqttException" + (e.getMessage() != null ? e.getMessage() : " NULL"));
            }
        }

        /**
         * @param mqttTopic   mqttTopic
         * @param messageBody message body
         */
        private void handlerMsg(final MqttTopic mqttTopic, final String messageBody) {
            // Runs the subclass handler through SingleThreadExecutorManager, off the MQTT callback
            // thread, and catches what it throws.
            SingleThreadExecutorManager.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        handMsgFromPush(mqttTopic.toString(), messageBody);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        class WSMQTTClientCallBack implements MqttCallback {
            String clientID;

            public WSMQTTClientCallBack(String clientID) {
                this.clientID = clientID;
            }

            @Override
            public void connectionLost(Throwable cause) {
                cause.printStackTrace();
                PrintLog.e(TAG, "connectionLost断开连接");
                // With the client null, the next ACTION_RECONNECT sees no client and connects;
                // mBasePushServiceStarted stays true.
                mqttClient = null;
            }

            public void deliveryComplete(MqttDeliveryToken token) {
            }

            @Override
            public void messageArrived(MqttTopic mqttTopic, MqttMessage message) throws Exception {
                // 转化编码方式
                String txt = "";
                try {
                    // Re-decodes the message text's default-charset bytes as UTF-8; if that fails,
                    // txt stays empty.
                    txt = new String(message.toString().getBytes(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                PrintLog.i(TAG, "mqttTopic:" + mqttTopic.toString() + ";  Got message: " + txt);
                handlerMsg(mqttTopic, txt);
            }
        }
    }

    /**
     * Query connection status
     *
     * @return true or false
     */
    private boolean isNetworkAvailable() {
        NetworkInfo info = mConnMan.getActiveNetworkInfo();
        // No active network means connect() returns without doing any work.
        if (info == null)
            return false;
        return info.isConnected();
    }

    /**
     * Keeps the stored connection flag and the in-memory started flag in step.
     */
    private void setStarted(boolean started) {
        PushSPHelper.setMqttConn(started);
        mBasePushServiceStarted = started;
    }

    /**
     * Local broadcast : Open Push Service
     */
    private class BasePushServiceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                PrintLog.i(TAG, "receiver action :" + action);
                if (action != null) {
                    if (KEEP_ALIVE_PUSH_SERVICE_ACTION.equals(action)) {
                        Intent i = getIntentFromSon();
                        i.setAction("ACTION_START");
                        // Request code 0 with ACTION_START matches the PendingIntent that
                        // onDestroy cancels.
                        PendingIntent pIntent = PendingIntent.getService(context, 0, i, 0);
                        alarm = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                        // RTC does not wake the device. The first alarm fires after 3 s, then
                        // every BROADCAST_TIME (30 s); it is kept in the static field for
                        // onDestroy.
                        alarm.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 3 * 1000, BROADCAST_TIME, pIntent);
                    }
                }
            }
        }
    }

    /**
     * @param topicID       :Thread ID or Group ID
     * @param messageString : Message
     */
    public abstract void handMsgFromPush(String topicID, String messageString);

    /**
     * return the object that inherits intent
     *
     * @return :class intent
     */
    public abstract Intent getIntentFromSon();

    /**
     * connect again
     */
    public abstract void actionReconnect2(Context context);

    /**
     * whether Broadcast receiver reports SCREEN state
     */
    private class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen on sets the flag and asks the subclass to reconnect; screen off makes
            // ACTION_RECONNECT skip connecting.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                isScreenOn = true;
                PrintLog.i(TAG, "屏幕状态监听 --屏幕已唤醒");
                actionReconnect2(context);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                isScreenOn = false;
                PrintLog.i(TAG, "屏幕状态监听 --屏幕已休眠...");
            }
        }
    }
}
