package cn.thinkingdata.remoteconfig.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.thinkingdata.remoteconfig.utils.Logger;
import cn.thinkingdata.remoteconfig.utils.TimeUtils;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ClientUserManager
 */
public class ClientUserManager {

    /**
     * 线程池
     */
    private final ExecutorService mPool;

    /**
     * 当前上下文
     */
    private final Context mContext;

    /**
     * 懒汉式单例
     */
    private static volatile ClientUserManager instance;

    private ClientUserManager(Context context) {
        mContext = context;
        // With no core threads and an unbounded queue, the pool never grows past one worker, so
        // queued lookups run one at a time. The idle worker ends after 10 seconds.
        mPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new UserThreadFactory());
    }

    /**
     * 快速生成用户 ID
     *
     * @return user id
     */
    private String generateClientUserId() {
        return UUID.randomUUID().toString();
    }

    /**
     * The context from the first call is kept, and later contexts are ignored.
     */
    public static ClientUserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ClientUserManager.class) {
                if (instance == null) {
                    instance = new ClientUserManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * SQL 用户创建
     *
     * @param appId        指定应用程序 ID
     * @param accountId    指定用户的 account id
     * @param distinctId   指定用户的 distinct id
     * @param clientUserId 指定用户的 client user id
     */
    private void createNewUser(String appId, String accountId, String distinctId, String clientUserId) {

        UserDatabase userDatabase = UserDatabase.getInstance(mContext);

        try {

            final ContentValues contentValues = new ContentValues();
            contentValues.put("app_id", appId);

            if (!TextUtils.isEmpty(accountId)) {
                contentValues.put("account_id", accountId);
            }

            if (!TextUtils.isEmpty(distinctId)) {
                contentValues.put("distinct_id", distinctId);
            }

            if (!TextUtils.isEmpty(clientUserId)) {
                contentValues.put("client_uid", clientUserId);
            }

            contentValues.put("update_time", TimeUtils.now());

            SQLiteDatabase writableDatabase = userDatabase.getWritableDatabase();
            writableDatabase.insert("t_users", null, contentValues);

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    /**
     * 获取当前 client user id
     *
     * @param appId      指定应用程序 id
     * @param accountId  指定应用程序 account id (可为空)
     * @param distinctId 指定应用程序 distinct id
     * @return client user id
     */
    public String getClientUserIdSync(String appId, String accountId, String distinctId) {

        if (TextUtils.isEmpty(accountId)) { // 1. 指定 account id 为空

            // 查询 distinct id 与指定 distinct id 相同的数据
            UserRecord userRecord = UserDatabase.getInstance(mContext).findUser(appId, distinctId);

            // A distinct id seen for the first time gets a new random client uid and a row with no
            // account.
            if (userRecord == null) {

                // 创建并返回未注册用户 client user id
                String clientUserId = generateClientUserId();
                createNewUser(appId, "", distinctId, clientUserId);
                return clientUserId;

            } else {

                // 如果存在相同的 distinct id 用户数据，则返回该用户的 client user id
                return userRecord.clientUid;

            }

        } else { // 2. 指定 account id 不为空

            UserRecord userRecordForAccount = null;

            Cursor cursor = null;

            // 获取 account id 相同的数据
            UserDatabase userDatabase = UserDatabase.getInstance(mContext);

            try {

                cursor = userDatabase.getReadableDatabase().query("t_users", null,
                        "app_id=? AND account_id=?", new String[]{appId, accountId},
                        null, null, null);

                // If the query fails, the record stays null and the flow continues as if no row
                // has this account.
                userRecordForAccount = UserRecord.fromCursor(cursor);

            } catch (Exception e) {
                Logger.error(e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // 查询 distinct id 相同的数据
            UserRecord userRecordForDistinct = UserDatabase.getInstance(mContext).findUser(appId, distinctId);

            // (1) 获取 account id 相同的数据为空
            if (userRecordForAccount == null) {

                if (userRecordForDistinct != null) { // 2_1. distinct id 存在相同数据

                    // The anonymous row is bound to the account and keeps its client uid, so the
                    // id used before the account was known carries over.
                    if (TextUtils.isEmpty(userRecordForDistinct.accountId)) { // 2_1_1. distinct id 相同的数据的 account id 为空，则更新 account id

                        UserDatabase distinctUserDatabase = UserDatabase.getInstance(mContext);
                        try {
                            SQLiteDatabase writableDatabase = distinctUserDatabase.getWritableDatabase();
                            final ContentValues accountIdContentValue = new ContentValues();
                            accountIdContentValue.put("account_id", accountId);
                            writableDatabase.update("t_users", accountIdContentValue, "app_id=? AND distinct_id=?", new String[]{appId, distinctId});
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }

                        return userRecordForDistinct.clientUid;

                    } else { // 2_1_2. distinct id 相同的数据的 account id 不为空，则新建用户 (distinct id 为空)，并返回该用户的 client user id

                        // The distinct id already belongs to another account, so a row with only
                        // this account is created under a new client uid.
                        String clientUid = generateClientUserId();
                        createNewUser(appId, accountId, "", clientUid);
                        return clientUid;

                    }

                } else { // 2_2. distinct id 不存在相同数据

                    // 新建用户，并返回该用户的 client user id
                    String clientUid = generateClientUserId();
                    createNewUser(appId, accountId, distinctId, clientUid);
                    return clientUid;

                }

            } else { // (2) 获取 account id 的相同数据不为空

                // When rows exist for both the account and the distinct id, nothing is written and
                // the account row's client uid is returned.
                if (userRecordForDistinct == null) { // 3_1. distinct id 不存在相同数据

                    // The account row has no distinct id yet, so it takes this one.
                    if (TextUtils.isEmpty(userRecordForAccount.distinctId)) { // 3_1_1. account id 相同的数据的 distinct id 为空，则将其 distinct id 更新为指定的 distinct id

                        UserDatabase accountUserDatabase = UserDatabase.getInstance(mContext);
                        try {
                            SQLiteDatabase writableDatabase = accountUserDatabase.getWritableDatabase();
                            final ContentValues distinctIdContentValue = new ContentValues();
                            distinctIdContentValue.put("distinct_id", distinctId);
                            writableDatabase.update("t_users", distinctIdContentValue, "app_id=? AND account_id=?", new String[]{appId, accountId});
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }

                    } else { // 3_1_2. account id 相同的数据的 distinct id 不为空，则以该数据的 account id 与 client user id 新建一条指定 distinct id 的数据

                        // The new row shares the account's client uid, linking this distinct id to
                        // the same user.
                        createNewUser(appId, userRecordForAccount.accountId, distinctId, userRecordForAccount.clientUid);

                    }

                }

                // 以 account id 相同的数据的 client user id 为主
                return userRecordForAccount.clientUid;

            }

        }

    }

    /**
     * 投递异步任务，获取用户对应的 client user id
     *
     * @param appId           指定应用程序 id
     * @param accountId       指定应用程序 account id (可为空)
     * @param distinctId      指定应用程序 distinct id
     * @param clientUserLater 接收处理结果的回调函数
     */
    public void getClientUserId(String appId, String accountId, String distinctId, ClientUserCallback clientUserLater) {
        // Both overloads go through mPool, so their lookups share its one-at-a-time order.
        mPool.execute(new GetUserIdTask(this, appId, accountId, distinctId, clientUserLater));
    }

    public Future<String> getClientUserId(String appId, String accountId, String distinctId) {
        return mPool.submit(new GetUserIdCallable(this, appId, accountId, distinctId));
    }

}
