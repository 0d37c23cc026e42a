/*
 * Keeps a per-app cache of remote configuration, filled from the app's database record or from
 * freshly fetched config bytes, and answers worker-thread queries about config values, consent,
 * event filtering, sampling and restricted parameters. Nearly every query first calls
 * ensureConfigLoaded, which parses the stored bytes once and then fills all the per-app maps
 * together, so the maps stay consistent for a given app id. storeRemoteConfig replaces those
 * entries with a new config and writes it back to the apps table. When a config carries EES
 * programs, loadEventEngine builds an EventEngine for the app and caches it.
 */
package app.analytics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.collection.LruCache;

import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzjt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import app.api.internal.Preconditions;

import app.analytics2.ConfigListener;
import app.analytics2.EesProto;
import app.analytics2.EventEngine;
import app.analytics2.RemoteConfigProto;

public final class RemoteConfigStore extends InitializableComponent implements
        StringTransformer {
    public final Map<String, Map<String, String>> appConfigValues;
    /**
     * App id to the names listed in the config's named items; the has* checks below test
     * membership in this set.
     */
    @VisibleForTesting
    public final Map<String, Set<String>> restrictedParamNames;
    /**
     * App id to event names whose filter flag is set; isEventAllowed reads it, keyed by the event
     * name as it appeared before mapping.
     */
    @VisibleForTesting
    public final Map<String, Map<String, Boolean>> eventFilterFlags;
    /**
     * App id to event names whose allow flag is set; isEventLoggable reads it, keyed by the mapped
     * name when mapping produced one.
     */
    @VisibleForTesting
    public final Map<String, Map<String, Boolean>> eventAllowFlags;
    /**
     * App id to parsed config; a null value means the app was looked up and no record was found,
     * which ensureConfigLoaded treats the same as absent.
     */
    public final Map<String, RemoteConfigProto.AppConfig> remoteConfigs;
    public final Map<String, String> appGmpIds;
    public final Map<String, String> lastModifiedTimes;
    public final Map<String, String> eTags;
    /**
     * App id to event name to sample rate; only rates from 2 to 65535 are kept.
     */
    public final Map<String, Map<String, Integer>> eventSampleRates;
    /**
     * Per-app engines, created with a size of 20; an entry exists only while the app's config has
     * at least one EES program that loaded.
     */
    @VisibleForTesting
    public final LruCache<String, EventEngine> eventEngines;
    public final ConfigListener configListener = new ConfigListenerImpl(this);

    public RemoteConfigStore(MeasurementCore core) {
        super(core);
        this.appConfigValues = new ArrayMap<>();
        this.restrictedParamNames = new ArrayMap<>();
        this.eventFilterFlags = new ArrayMap<>();
        this.eventAllowFlags = new ArrayMap<>();
        this.remoteConfigs = new ArrayMap<>();
        this.appGmpIds = new ArrayMap<>();
        this.lastModifiedTimes = new ArrayMap<>();
        this.eTags = new ArrayMap<>();
        this.eventSampleRates = new ArrayMap<>();
        // Every map is keyed by app id, and each value may be null once ensureConfigLoaded has
        // found no database record.
        this.eventEngines = new ValueCache(this, 20);
    }

    /**
     * Flattens the config entries into a key-value map; a later entry with the same key replaces
     * an earlier one, and a null config gives an empty map.
     */
    public static Map<String, String> configToMap(RemoteConfigProto.AppConfig config) {
        Map<String, String> values = new ArrayMap<>();
        if (config != null) {
            for (RemoteConfigProto.ConfigEntry entry : config.getEntries()) {
                values.put(entry.getKey(), entry.getValue());
            }
        }

        return values;
    }

    /**
     * Maps the proto consent kind onto the app's kind; any other proto value yields null, so
     * callers comparing with a non-null kind never match it.
     */
    public static ConsentType.Kind toConsentType(
            RemoteConfigProto.ConfigBody.ConsentKind value) {
        switch (value) {
            case AD_STORAGE:
                return ConsentType.Kind.AD_STORAGE;
            case ANALYTICS_STORAGE:
                return ConsentType.Kind.ANALYTICS_STORAGE;
            case AD_USER_DATA:
                return ConsentType.Kind.AD_USER_DATA;
            case AD_PERSONALIZATION:
                return ConsentType.Kind.AD_PERSONALIZATION;
        }
        return null;
    }

    /**
     * Returns null without touching storage when the cached config has no EES programs, because
     * hasRemoteConfig reads only the in-memory map.
     */
    public static EventEngine getEventEngine(RemoteConfigStore configStore, String appId) {
        configStore.checkInitialized();
        Preconditions.checkNotEmpty(appId);
        if (!configStore.hasRemoteConfig(appId)) {
            return null;
        } else {
            // Reuse the cached config if present, otherwise load it from storage
            if (configStore.remoteConfigs.containsKey(appId)
                    && configStore.remoteConfigs.get(appId) != null) {
                // The engine is rebuilt from the cached config on every call, replacing any engine
                // already cached for this app.
                configStore.loadEventEngine(appId, configStore.remoteConfigs.get(appId));
            } else {
                configStore.ensureConfigLoaded(appId);
            }

            // Reads through a snapshot so the lookup does not change the cache's own state.
            return configStore.eventEngines.snapshot().get(appId);
        }
    }

    /**
     * Loads the app's config if needed and looks the name up among the flattened config entries;
     * null when there is no record or no such key.
     */
    @Override
    @WorkerThread
    public final String getConfigValue(String appId, String name) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        Map<String, String> values = this.appConfigValues.get(appId);
        return values != null ? values.get(name) : null;
    }

    @WorkerThread
    public final long getTimeZoneOffsetMinutes(String appId) {
        // A missing, empty or unparsable value gives 0; for example "-300" returns -300, while
        // "abc" logs a warning and returns 0.
        String value = this.getConfigValue(appId, "measurement.account.time_zone_offset_minutes");
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                this.getLogger().warn().log("Unable to parse timezone offset. appId", AppIdFormatter.formatAppId(appId), e);
            }
        }

        return 0L;
    }

    /**
     * Returns the status of the first consent setting whose kind matches; no body, no matching
     * setting, or a status other than granted or denied all give UNINITIALIZED.
     */
    @WorkerThread
    public final ConsentStatus getConsentStatus(String appId, ConsentType.Kind consentType) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        RemoteConfigProto.ConfigBody body = this.getUploadConfig(appId);
        if (body == null) {
            return ConsentStatus.UNINITIALIZED;
        } else {
            Iterator<RemoteConfigProto.ConfigBody.ConsentSetting> settings = body.getConsentSettings().iterator();

            RemoteConfigProto.ConfigBody.ConsentSetting consentSetting;
            // Scans forward until a setting maps to the requested kind; settings of unknown kind
            // map to null and are skipped.
            do {
                if (!settings.hasNext()) {
                    return ConsentStatus.UNINITIALIZED;
                }

                consentSetting = settings.next();
            } while(toConsentType(consentSetting.getConsentType()) != consentType);

            switch (consentSetting.getConsentStatus()) {
                case DENIED:
                    return ConsentStatus.DENIED;
                case GRANTED:
                    return ConsentStatus.GRANTED;
                default:
                    return ConsentStatus.UNINITIALIZED;
            }
        }
    }

    /**
     * Never returns null: null input, or bytes that fail to merge, yield the default empty config,
     * so callers can call toBuilder directly.
     */
    @WorkerThread
    public final RemoteConfigProto.AppConfig parseRemoteConfig(String appId, byte[] local) {
        if (local == null) {
            return RemoteConfigProto.AppConfig.getDefaultInstance();
        } else {
            try {
                RemoteConfigProto.AppConfig config = (RemoteConfigProto.AppConfig) ProtoMerger.mergeFrom(RemoteConfigProto.AppConfig.newBuilder(), local).build();
                this.getLogger().verbose().log("Parsed config. version, gmp_app_id", config.hasVersion() ? Long.valueOf(config.getVersion()) : null, config.hasGmpAppId() ? config.getGmpAppId() : null);
                return config;
            } catch (zzjt e) {
                this.getLogger().warn().log("Unable to merge remote config. appId", AppIdFormatter.formatAppId(appId), e);
                return RemoteConfigProto.AppConfig.getDefaultInstance();
            } catch (RuntimeException e) {
                this.getLogger().warn().log("Unable to merge remote config. appId", AppIdFormatter.formatAppId(appId), e);
                return RemoteConfigProto.AppConfig.getDefaultInstance();
            }
        }
    }

    /**
     * Rebuilds the four per-app lookup tables from the builder, and rewrites event names in the
     * builder in place, so the builder must be built only after this runs.
     */
    public final void cacheEventConfig(String appId, RemoteConfigProto.AppConfig.Builder config) {
        Set<String> restrictedNames = new HashSet<>();
        Map<String, Boolean> filteredEventNames = new ArrayMap<>();
        Map<String, Boolean> allowedEventNames = new ArrayMap<>();
        Map<String, Integer> eventSampleRates = new ArrayMap<>();
        if (config != null) {
            for (RemoteConfigProto.NamedItem item : config.getNamedItems()) {
                restrictedNames.add(item.getName());
            }

            // Index-based loop because setEvent writes the renamed event back at the same
            // position.
            for (int i = 0; i < config.getEventCount(); i++) {
                RemoteConfigProto.EventConfig.Builder event = config.getEvent(i).toBuilder();
                if (event.getName().isEmpty()) {
                    this.getLogger().warn().log("EventConfig contained null event name");
                } else {
                    String eventName = event.getName();
                    // If the mapper returns a non-empty name, the event is renamed; otherwise it
                    // keeps its original name.
                    String packedEventName = EventNameMapper.mapEventName(event.getName());
                    if (!TextUtils.isEmpty(packedEventName)) {
                        event = event.setName(packedEventName);
                        config.setEvent(i, event);
                    }

                    // The filter map uses eventName, captured before renaming, while the allow and
                    // sample maps below use the possibly renamed name.
                    if (event.hasFilter() && event.isFilter()) {
                        filteredEventNames.put(eventName, true);
                    }

                    if (event.hasAllow() && event.isAllow()) {
                        allowedEventNames.put(event.getName(), true);
                    }

                    if (event.hasSampleRate()) {
                        // Rates below 2 or above 65535 are logged and dropped, so getSampleRate
                        // returns 1 for that event; 10 is stored as 10.
                        if (event.getSampleRate() < 2 || event.getSampleRate() > 65535) {
                            this.getLogger().warn().log("Invalid sampling rate. Event name, sample rate", event.getName(), event.getSampleRate());
                        } else {
                            eventSampleRates.put(event.getName(), event.getSampleRate());
                        }
                    }
                }
            }
        }

        // Each call replaces all four tables for the app, even with empty ones when config is
        // null.
        this.restrictedParamNames.put(appId, restrictedNames);
        this.eventFilterFlags.put(appId, filteredEventNames);
        this.eventAllowFlags.put(appId, allowedEventNames);
        this.eventSampleRates.put(appId, eventSampleRates);
    }

    @WorkerThread
    public final String getLastModifiedTime(String appId) {
        this.checkWorkerThread();
        return this.lastModifiedTimes.get(appId);
    }

    /**
     * Returns the kind that the first matching consent mapping points to, or null when there is no
     * body, no match, or the target kind is unknown.
     */
    @WorkerThread
    public final ConsentType.Kind getConsentSetting(String appId, ConsentType.Kind consentType) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        RemoteConfigProto.ConfigBody body = this.getUploadConfig(appId);
        if (body == null) {
            return null;
        } else {
            Iterator<RemoteConfigProto.ConfigBody.ConsentMapping> mappings = body.getConsentMappings().iterator();

            RemoteConfigProto.ConfigBody.ConsentMapping consentMapping;
            do {
                if (!mappings.hasNext()) {
                    return null;
                }

                consentMapping = mappings.next();
            } while(consentType != toConsentType(consentMapping.getConsentType()));

            return toConsentType(consentMapping.getMappedType());
        }
    }

    /**
     * Zero programs removes any cached engine; otherwise only the first bundle is loaded, and the
     * three internal functions are registered before load.
     */
    @WorkerThread
    public final void loadEventEngine(String appId, RemoteConfigProto.AppConfig config) {
        if (config.getEesProgramCount() == 0) {
            this.eventEngines.remove(appId);
        } else {
            this.getLogger().verbose().log("EES programs found", config.getEesProgramCount());
            EesProto.Bundle bundle = (EesProto.Bundle) config.getEesPrograms().get(0);

            try {
                EventEngine eventEngine = new EventEngine();
                eventEngine.addFunction("internal.remoteConfig", new RemoteConfigCallable(this, appId));
                eventEngine.addFunction("internal.appMetadata", new AppMetadataCallable(this, appId));
                eventEngine.addFunction("internal.logger", new ServiceInfoCallable(this));
                eventEngine.load(bundle);
                // The engine is cached only after load succeeds; if load throws, the previous
                // engine for this app stays in place.
                this.eventEngines.put(appId, eventEngine);
                this.getLogger().verbose().log("EES program loaded for appId, activities", appId, bundle.getProgram().getActivityCount());
                Iterator<EesProto.Activity> activities = bundle.getProgram().getActivities().iterator();

                while(activities.hasNext()) {
                    EesProto.Activity activity = activities.next();
                    this.getLogger().verbose().log("EES program activity", activity.getName());
                }
            } catch (zzc e) {
                this.getLogger().error().log("Failed to load EES program. appId", appId);
            }

        }
    }

    /**
     * Returns false only if the builder is null; a failed database write is logged but still
     * returns true.
     */
    @WorkerThread
    public final boolean storeRemoteConfig(String appId, byte[] remoteConfigBytes, String lastModified, String tag) {
        this.checkInitialized();
        this.checkWorkerThread();
        Preconditions.checkNotEmpty(appId);
        RemoteConfigProto.AppConfig.Builder configBuilder = this.parseRemoteConfig(appId, remoteConfigBytes).toBuilder();
        if (configBuilder == null) {
            return false;
        } else {
            // Must run before the build calls below so renamed event names are part of the cached
            // and stored config.
            this.cacheEventConfig(appId, configBuilder);
            this.loadEventEngine(appId, (RemoteConfigProto.AppConfig) configBuilder.build());
            this.remoteConfigs.put(appId, (RemoteConfigProto.AppConfig) configBuilder.build());
            this.appGmpIds.put(appId, configBuilder.getGmpAppId());
            this.lastModifiedTimes.put(appId, lastModified);
            this.eTags.put(appId, tag);
            this.appConfigValues.put(appId, configToMap((RemoteConfigProto.AppConfig) configBuilder.build()));
            // Records the config's audit event ids for this app in the database.
            this.getDatabase().setEventNames(appId, new ArrayList<>(configBuilder.getAuditEventIds()));

            // Store a reduced copy of the config; fall back to the full bytes if that fails
            try {
                // Reduction changes the builder, so the flattened values and the engine above were
                // taken from the full config.
                configBuilder.reduce();
                // On success the smaller serialization replaces the incoming bytes; on failure the
                // original bytes are stored unchanged.
                remoteConfigBytes = ((RemoteConfigProto.AppConfig) configBuilder.build()).toByteArray();
            } catch (RuntimeException e) {
                this.getLogger().warn().log("Unable to serialize reduced-size config. Storing full config instead. appId", AppIdFormatter.formatAppId(appId), e);
            }

            // The apps row is written here with update, so an app with no row gets no config
            // stored and only an error log.
            AppDatabase database = this.getDatabase();
            Preconditions.checkNotEmpty(appId);
            database.checkWorkerThread();
            database.checkInitialized();
            ContentValues values = new ContentValues();
            values.put("remote_config", remoteConfigBytes);
            values.put("config_last_modified_time", lastModified);
            values.put("e_tag", tag);

            try {
                // update returns the number of changed rows; 0 means no row matched this app id.
                if (database.getWritableDatabase().update("apps", values, "app_id = ?", new String[]{appId}) == 0L) {
                    database.getLogger().error().log("Failed to update remote config (got 0). appId", AppIdFormatter.formatAppId(appId));
                }
            } catch (SQLiteException e) {
                database.getLogger().error().log("Error storing remote config. appId", AppIdFormatter.formatAppId(appId), e);
            }

            // Overwrites the earlier full config in memory with the reduced build, so later reads
            // of remoteConfigs see the reduced form.
            this.remoteConfigs.put(appId, (RemoteConfigProto.AppConfig) configBuilder.build());
            return true;
        }
    }

    /**
     * Returns the stored rate for the event, or 1 when the app or event has none.
     */
    @WorkerThread
    public final int getSampleRate(String appId, String eventName) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        Map<String, Integer> rates = this.eventSampleRates.get(appId);
        if (rates != null) {
            Integer sampleRate = rates.get(eventName);
            return sampleRate == null ? 1 : sampleRate;
        } else {
            return 1;
        }
    }

    /**
     * Returns the config body only when the cached config exists and has one; the consent, upload
     * and event-name queries all start here.
     */
    @WorkerThread
    public final RemoteConfigProto.ConfigBody getUploadConfig(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        RemoteConfigProto.AppConfig remoteConfig = this.getRemoteConfig(appId);
        return remoteConfig != null && remoteConfig.hasBody() ? remoteConfig.getBody() : null;
    }

    @WorkerThread
    public final RemoteConfigProto.AppConfig getRemoteConfig(String appId) {
        this.checkInitialized();
        this.checkWorkerThread();
        Preconditions.checkNotEmpty(appId);
        this.ensureConfigLoaded(appId);
        return this.remoteConfigs.get(appId);
    }

    /**
     * Looks only at the default consent settings; true only if the first setting of the requested
     * kind is granted.
     */
    @WorkerThread
    public final boolean isConsentGranted(String appId, ConsentType.Kind consentType) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        RemoteConfigProto.ConfigBody body = this.getUploadConfig(appId);
        if (body == null) {
            return false;
        } else {
            Iterator<RemoteConfigProto.ConfigBody.ConsentSetting> settings = body.getDefaultConsentSettings().iterator();

            RemoteConfigProto.ConfigBody.ConsentSetting consentSetting;
            do {
                if (!settings.hasNext()) {
                    return false;
                }

                consentSetting = settings.next();
            } while(consentType != toConsentType(consentSetting.getConsentType()));

            return consentSetting.getConsentStatus() == RemoteConfigProto.ConfigBody.ConsentState.GRANTED;
        }
    }

    /**
     * ecommerce_purchase, purchase and refund always return true; any other event needs an allow
     * flag set to true in the app's config.
     */
    @WorkerThread
    public final boolean isEventLoggable(String appId, String eventName) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        if ("ecommerce_purchase".equals(eventName)) {
            return true;
        } else if (!"purchase".equals(eventName) && !"refund".equals(eventName)) {
            Map<String, Boolean> whitelist = this.eventAllowFlags.get(appId);
            if (whitelist != null) {
                Boolean ret = whitelist.get(eventName);
                return ret == null ? false : ret;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @WorkerThread
    public final String getETag(String appId) {
        this.checkWorkerThread();
        return this.eTags.get(appId);
    }

    /**
     * The internal and public blacklist switches override the per-event map, each only for events
     * of its own category.
     */
    @WorkerThread
    public final boolean isEventAllowed(String appId, String eventName) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        if (this.isBlacklistedInternal(appId) && ConfigReader.isInternalEvent(eventName)) {
            return true;
        } else if (this.isBlacklistedPublic(appId) && ConfigReader.isPublicEvent(eventName)) {
            return true;
        } else {
            // An event not listed in the filter map, or an app with no map, gives false.
            Map<String, Boolean> blacklist = this.eventFilterFlags.get(appId);
            if (blacklist != null) {
                Boolean ret = blacklist.get(eventName);
                return ret == null ? false : ret;
            } else {
                return false;
            }
        }
    }

    /**
     * Clears only the cached value; the database column is left as it is.
     */
    @WorkerThread
    public final void clearLastModifiedTime(String appId) {
        this.checkWorkerThread();
        this.lastModifiedTimes.put(appId, null);
    }

    /**
     * May return null when the app has no database record.
     */
    @WorkerThread
    public final Set<String> getRestrictedParams(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        return this.restrictedParamNames.get(appId);
    }

    @WorkerThread
    public final String getAppGmpId(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        return this.appGmpIds.get(appId);
    }

    /**
     * A TreeSet both sorts and removes duplicate names; with no body the set is empty.
     */
    @WorkerThread
    public final SortedSet<String> getEventNames(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        SortedSet<String> eventNames = new TreeSet<>();
        RemoteConfigProto.ConfigBody config = this.getUploadConfig(appId);
        if (config == null) {
            return eventNames;
        } else {
            Iterator<RemoteConfigProto.ConfigBody.EventName> names = config.getEventNames().iterator();

            while(names.hasNext()) {
                RemoteConfigProto.ConfigBody.EventName e = names.next();
                eventNames.add(e.getName());
            }

            return eventNames;
        }
    }

    /**
     * Removing the config makes the next ensureConfigLoaded reparse from the database and refresh
     * every per-app map.
     */
    @WorkerThread
    public final void removeRemoteConfig(String appId) {
        this.checkWorkerThread();
        this.remoteConfigs.remove(appId);
    }

    /**
     * Reads only the cached map and does not load from storage; true only when a cached config has
     * at least one EES program.
     */
    public final boolean hasRemoteConfig(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        } else {
            RemoteConfigProto.AppConfig config = this.remoteConfigs.get(appId);
            return config == null ? false : config.getEesProgramCount() != 0;
        }
    }

    /**
     * Only the exact value "1" turns this on.
     */
    public final boolean isBlacklistedInternal(String appId) {
        return "1".equals(this.getConfigValue(appId, "measurement.upload.blacklist_internal"));
    }

    /**
     * Defaults to true when there is no body or the body does not set the flag; only an explicit
     * false blocks upload.
     */
    @WorkerThread
    public final boolean isUploadAllowed(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        RemoteConfigProto.ConfigBody config = this.getUploadConfig(appId);
        if (config == null) {
            return true;
        } else {
            return !config.hasUploadAllowed() || config.isUploadAllowed();
        }
    }

    public final boolean isBlacklistedPublic(String appId) {
        return "1".equals(this.getConfigValue(appId, "measurement.upload.blacklist_public"));
    }

    /**
     * True when app_instance_id is among the config's named items; false when there is no record.
     */
    @WorkerThread
    public final boolean hasAppInstanceId(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        return this.restrictedParamNames.get(appId) != null && this.restrictedParamNames.get(appId).contains("app_instance_id");
    }

    /**
     * Either device_model or the broader device_info name makes this true.
     */
    @WorkerThread
    public final boolean hasDeviceInfo(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        return this.restrictedParamNames.get(appId) != null && (this.restrictedParamNames.get(appId).contains("device_model") || this.restrictedParamNames.get(appId).contains("device_info"));
    }

    @WorkerThread
    public final boolean hasEnhancedUserId(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        return this.restrictedParamNames.get(appId) != null && this.restrictedParamNames.get(appId).contains("enhanced_user_id");
    }

    @WorkerThread
    public final boolean hasGoogleSignals(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        return this.restrictedParamNames.get(appId) != null && this.restrictedParamNames.get(appId).contains("google_signals");
    }

    /**
     * Either os_version or the broader device_info name makes this true.
     */
    @WorkerThread
    public final boolean hasOsVersion(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        return this.restrictedParamNames.get(appId) != null && (this.restrictedParamNames.get(appId).contains("os_version") || this.restrictedParamNames.get(appId).contains("device_info"));
    }

    @WorkerThread
    public final boolean hasUserId(String appId) {
        this.checkWorkerThread();
        this.ensureConfigLoaded(appId);
        return this.restrictedParamNames.get(appId) != null && this.restrictedParamNames.get(appId).contains("user_id");
    }

    /**
     * Treats a null cached config as not loaded, so an app with no record is looked up again on
     * every call.
     */
    @WorkerThread
    public final void ensureConfigLoaded(String appId) {
        this.checkInitialized();
        this.checkWorkerThread();
        Preconditions.checkNotEmpty(appId);
        if (this.remoteConfigs.get(appId) == null) {
            AppRecord appRecord = this.getDatabase().getAppRecord(appId);
            // With no record every map entry is set to null, which callers read as no config, no
            // flags and default rates.
            if (appRecord == null) {
                this.appConfigValues.put(appId, null);
                this.eventFilterFlags.put(appId, null);
                this.restrictedParamNames.put(appId, null);
                this.eventAllowFlags.put(appId, null);
                this.remoteConfigs.put(appId, null);
                this.appGmpIds.put(appId, null);
                this.lastModifiedTimes.put(appId, null);
                this.eTags.put(appId, null);
                this.eventSampleRates.put(appId, null);
            } else {
                // The event tables are built first because cacheEventConfig renames events in the
                // builder before it is built and cached.
                RemoteConfigProto.AppConfig.Builder configBuilder = this.parseRemoteConfig(appId, appRecord.remoteConfig).toBuilder();
                this.cacheEventConfig(appId, configBuilder);
                this.appConfigValues.put(appId, configToMap((RemoteConfigProto.AppConfig) configBuilder.build()));
                this.remoteConfigs.put(appId, (RemoteConfigProto.AppConfig) configBuilder.build());
                this.loadEventEngine(appId, (RemoteConfigProto.AppConfig) configBuilder.build());
                this.appGmpIds.put(appId, configBuilder.getGmpAppId());
                this.lastModifiedTimes.put(appId, appRecord.lastModifiedTime);
                this.eTags.put(appId, appRecord.eTag);
            }
        }
    }

    /**
     * Loads the config if needed, then reports whether it has config data; false when there is no
     * record.
     */
    @WorkerThread
    public final boolean hasConfigData(String appId) {
        this.checkWorkerThread();
        RemoteConfigProto.AppConfig config = this.getRemoteConfig(appId);
        if (config == null) {
            return false;
        } else {
            return config.hasConfig();
        }
    }

    /**
     * Returns the live map itself, so changes made through it affect this store.
     */
    public static Map getConfigValuesMap(RemoteConfigStore configStore) {
        return configStore.appConfigValues;
    }

    /**
     * Reports false and does no set-up work of its own.
     */
    @Override
    public final boolean onInitialize() {
        return false;
    }
}
