/*
 * Immutable record of app and instance identifiers plus timing and count values, validated in the
 * main constructor. Each with method builds a new instance through that constructor, passing every
 * field through unchanged except its own. The same non-empty and non-negative checks therefore
 * apply to every copy.
 */
package app.analytics;

import app.api.internal.Preconditions;

/**
 * 事件记录实体类（不可变），各with方法返回修改后的新实例
 */
public final class EventRecord {
    /**
     * 只使用engagementTime的构造方法，其余数值字段置0，可空字段置null
     */
    public EventRecord(String appId, String appInstanceId,
                long timestamp, long previousTimestamp, long engagementTime,
                long sessionCount, Long firstValue, Long secondValue,
                Long thirdValue, Boolean flag) {
        // The argument order differs from the main constructor: engagementTime comes before
        // sessionCount here. All arguments except the two identifiers and engagementTime are
        // discarded.
        this(appId, appInstanceId, 0L, 0L, 0L, engagementTime, 0L, null, null, null, null);
    }

    /**
     * 主构造方法
     * @param appId 应用/包名
     * @param appInstanceId 应用实例标识
     * @param timestamp 时间戳
     * @param previousTimestamp 上一时间戳
     * @param sessionCount 会话计数
     * @param engagementTime 参与时间
     * @param durationMillis 时长
     * @param firstValue 第一个可选值
     * @param secondValue 第二个可选值
     * @param thirdValue 第三个可选值
     * @param flag 可选标志
     */
    public EventRecord(String appId, String appInstanceId,
                long timestamp, long previousTimestamp, long sessionCount,
                long engagementTime, long durationMillis, Long firstValue,
                Long secondValue, Long thirdValue, Boolean flag) {
        // 参数校验：字符串字段不能为空，部分数值字段不能小于0
        Preconditions.checkNotEmpty(appId);
        // Only timestamp, previousTimestamp, sessionCount and durationMillis are range-checked;
        // engagementTime and the three Long values may be negative or null.
        Preconditions.checkNotEmpty(appInstanceId);
        Preconditions.checkArgument(timestamp >= 0L);
        Preconditions.checkArgument(previousTimestamp >= 0L);
        Preconditions.checkArgument(sessionCount >= 0L);
        Preconditions.checkArgument(durationMillis >= 0L);

        // 初始化不可变字段
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.sessionCount = sessionCount;
        this.engagementTime = engagementTime;
        this.durationMillis = durationMillis;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.flag = flag;
    }

    /**
     * 更新engagementTime字段，返回新的EventRecord实例（不可变设计）
     * @param newTimestamp 新的engagementTime值
     * @return 新的EventRecord实例
     */
    public final EventRecord withTimestamp(long newTimestamp) {
        // Replaces engagementTime despite the method name; the timestamp field is carried over
        // unchanged.
        return new EventRecord(appId, appInstanceId,
                              timestamp, previousTimestamp,
                              sessionCount, newTimestamp,
                              durationMillis, firstValue,
                              secondValue, thirdValue, flag);
    }

    /**
     * 更新durationMillis和firstValue字段，返回新的EventRecord实例（不可变设计）
     * @param newDurationMillis 新的durationMillis值
     * @param newFirstValue 新的firstValue值
     * @return 新的EventRecord实例
     */
    public final EventRecord withEngagement(long newDurationMillis, long newFirstValue) {
        // firstValue is boxed from the primitive, so it is never null after this call; a negative
        // newDurationMillis fails the durationMillis check.
        return new EventRecord(appId, appInstanceId,
                              timestamp, previousTimestamp,
                              sessionCount, engagementTime,
                              newDurationMillis, Long.valueOf(newFirstValue),
                              secondValue, thirdValue, flag);
    }

    /**
     * 批量更新secondValue、thirdValue和flag字段，返回新的EventRecord实例（不可变设计）
     * @param storageConsent 新的secondValue值
     * @param batchingConfig 新的thirdValue值
     * @param adPersonalization 新的flag值
     * @return 新的EventRecord实例
     */
    public final EventRecord withValues(Long storageConsent, Long batchingConfig, Boolean adPersonalization) {
        // In records built here, flag ends up TRUE or null. For example, passing FALSE and then
        // reading flag gives null.
        if (adPersonalization != null && !adPersonalization) {  // 如果adPersonalization为false，则置为null
            adPersonalization = null;
        }

        // storageConsent and batchingConfig go into secondValue and thirdValue. Passing null for
        // either clears the previous value rather than keeping it.
        return new EventRecord(appId, appInstanceId,
                              timestamp, previousTimestamp,
                              sessionCount, engagementTime,
                              durationMillis, firstValue,
                              storageConsent, batchingConfig, adPersonalization);
    }

    /** 应用/包名 */
    public final String appId;

    /** 应用实例标识 */
    public final String appInstanceId;

    /** 时间戳 */
    public final long timestamp;

    /** 上一时间戳 */
    public final long previousTimestamp;

    /** 会话计数 */
    public final long sessionCount;

    /** 参与时间 */
    public final long engagementTime;

    /** 时长 */
    public final long durationMillis;

    /** 第一个可选值 */
    public final Long firstValue;

    /** 第二个可选值 */
    public final Long secondValue;

    /** 第三个可选值 */
    public final Long thirdValue;

    /** 可选标志，为false时保存为null */
    public final Boolean flag;
}
