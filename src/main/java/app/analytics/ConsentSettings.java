/*
 * Holds one consent snapshot: a status per consent category, an integer source, an optional
 * DMA-region flag and an optional display string. Instances come from the constructors or from
 * fromBundle, parse and forAdUserData. Each constructor copies the statuses into its own EnumMap
 * and computes the signature once. The signature (the source, then one char per DMA category) is
 * what parse reads back. toBundle writes the same keys fromBundle reads. equals and hashCode
 * combine the signature with the two optional fields.
 */
package app.analytics;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class ConsentSettings {
    /**
     * Returned by parse for null or empty input; it has source 100 and a single AD_USER_DATA entry
     * built from a null Boolean.
     */
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, 100);  // 默认的ConsentSettings
    public final EnumMap<ConsentType.Category, ConsentStatus> states;  // 保存每个DMA类别对应的许可状态
    public final int source;  // 设置的来源
    public final String signature;  // 签名，由来源和每个DMA类别的许可状态拼接而成
    public final Boolean dmaRegion;  // 是否处于DMA区域
    public final String cpsDisplayString;  // cps显示字符串

    /**
     * Shortcut for the four-argument Boolean constructor with no DMA-region flag and no display
     * string, so only AD_USER_DATA is stored.
     */
    public ConsentSettings(Boolean adUserData, int source) {
        this(adUserData, source, (Boolean)null, (String)null);
    }

    /**
     * 从bundle的"ad_personalization"值解析广告个性化许可，未知或未设置时返回null
     */
    public static Boolean getAdPersonalization(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ConsentStatus status = ConsentType.parseStatus(bundle.getString("ad_personalization"));
        if (status == null) {
            return null;
        }
        // Only GRANTED and DENIED become a Boolean; every other status, such as DEFAULT, yields
        // null, so callers can tell "no explicit choice" apart from a choice.
        switch (status) {
            case DENIED:
                return Boolean.FALSE;
            case GRANTED:
                return Boolean.TRUE;
            default:
                return null;
        }
    }

    /**
     * Reads one string per DMA category under the category's key, plus is_dma_region and
     * cps_display_str. A category missing from the bundle is stored with whatever parseStatus
     * returns for a null string.
     */
    public static ConsentSettings fromBundle(Bundle bundle, int source) {
        if (bundle == null) {  // 如果bundle为空，返回只带来源的ConsentSettings
            return new ConsentSettings(null, source);
        } else {
            EnumMap<ConsentType.Category, ConsentStatus> states = new EnumMap(ConsentType.Category.class);

            // 遍历每个DMA类别
            for (ConsentType.Category eventDataType : FlagBuilder.DMA.getCategories()) {
                // 获取bundle中该类别对应的许可值
                String consentDetailsString = bundle.getString(eventDataType.key);
                // 获取状态
                ConsentStatus status = ConsentType.parseStatus(consentDetailsString);
                // 将状态添加到states中
                states.put(eventDataType, status);
            }

            Boolean dmaRegion = null;
            // Boolean.valueOf is true only for the text true in any case. A present key holding
            // yes, or holding null, yields false. An absent key leaves dmaRegion null.
            if (bundle.containsKey("is_dma_region")) {
                String isDmaRegionString = bundle.getString("is_dma_region");
                dmaRegion = Boolean.valueOf(isDmaRegionString);
            }
            // 获取cps显示字符串
            String cpsDisplayString = bundle.getString("cps_display_str");
            // 创建新的ConsentSettings
            return new ConsentSettings(states, source, dmaRegion, cpsDisplayString);
        }
    }

    /**
     * Reverses buildSignature: "100:x:y" splits into source 100 and one token per DMA category, of
     * which only the first character is used. The first token must be numeric and there must be a
     * token for each category. The DMA flag and display string are not in the signature, so they
     * come back null.
     */
    public static ConsentSettings parse(String serialized) {
        if (serialized != null && serialized.length() > 0) {
            String[] splits = serialized.split(":");
            int source = Integer.parseInt(splits[0]);  // 获取source
            EnumMap<ConsentType.Category, ConsentStatus> states = new EnumMap(ConsentType.Category.class);  // 创建states
            int splitIndex = 1;  // splits的索引
            ConsentType.Category[] eventDataTypes = FlagBuilder.DMA.getCategories();
            // 遍历每个DMA类别
            for (ConsentType.Category eventDataType : eventDataTypes) {
                // splitIndex advances once per category, so tokens are matched to categories by
                // position in getCategories order.
                states.put(eventDataType, ConsentType.statusFromChar(splits[splitIndex++].charAt(0)));
            }

            return new ConsentSettings(states, source, null, null);
        } else {
            return ConsentSettings.DEFAULT;
        }
    }

    /**
     * Stores only AD_USER_DATA, so every other category is absent from the map and prints as
     * uninitialized in toString.
     */
    public static ConsentSettings forAdUserData(ConsentStatus state, int source) {
        EnumMap<ConsentType.Category, ConsentStatus> states = new EnumMap(ConsentType.Category.class);  // 创建states
        states.put(ConsentType.Category.AD_USER_DATA, state);  // 将状态添加到states中
        return new ConsentSettings(states, source, null, null);
    }

    public ConsentSettings(Boolean adUserData, int source, Boolean dmaRegion, String displayString) {
        this.states = new EnumMap(ConsentType.Category.class);
        // statusFromBoolean turns the nullable Boolean into the AD_USER_DATA status; no other
        // category is set.
        this.states.put(ConsentType.Category.AD_USER_DATA, ConsentType.statusFromBoolean(adUserData));
        this.source = source;
        // buildSignature reads only source and states, so it must run after both are assigned;
        // dmaRegion and the display string play no part in it.
        this.signature = this.buildSignature();
        this.dmaRegion = dmaRegion;
        this.cpsDisplayString = displayString;
    }

    public ConsentSettings(EnumMap<ConsentType.Category, ConsentStatus> states, int source, Boolean dmaRegion, String cpsDisplayString) {
        this.states = new EnumMap(ConsentType.Category.class);
        // Copying into a fresh EnumMap keeps later edits to the caller's map from reaching this
        // instance or its signature.
        this.states.putAll(states);
        this.source = source;
        this.signature = this.buildSignature();
        this.dmaRegion = dmaRegion;
        this.cpsDisplayString = cpsDisplayString;
    }

    public final String getCpsDisplayString() {
        return this.cpsDisplayString;
    }

    public final int getSource() {
        return this.source;
    }

    public final Bundle toBundle() {
        // 先创建一个空的Bundle
        Bundle bundle = new Bundle();
        // 遍历每个类别的许可状态
        Iterator iterator = this.states.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<ConsentType.Category, ConsentStatus> entry = (Map.Entry)iterator.next();
            // 将状态添加到bundle中
            String status = ConsentType.statusToString((ConsentStatus)entry.getValue());
            // A category whose status has no string form is left out of the bundle, so fromBundle
            // later sees it as a missing key.
            if (status != null) {
                bundle.putString(((ConsentType.Category)entry.getKey()).key, status);
            }
        }

        if (this.dmaRegion != null) {
            // Written as "true" or "false", which fromBundle turns back into the same Boolean.
            String dmaRegion = this.dmaRegion.toString();
            bundle.putString("is_dma_region", dmaRegion);
        }

        if (this.cpsDisplayString != null) {
            String cpsDisplayString = this.cpsDisplayString;
            bundle.putString("cps_display_str", cpsDisplayString);
        }

        return bundle;
    }

    public final ConsentStatus getAdUserData() {
        ConsentStatus adUserData = this.states.get(ConsentType.Category.AD_USER_DATA);
        // A category never put in the map reads as UNINITIALIZED rather than null.
        return adUserData == null ? ConsentStatus.UNINITIALIZED : adUserData;
    }

    public final Boolean getDmaRegion() {
        return this.dmaRegion;
    }

    public final String getSignature() {
        return this.signature;
    }

    /**
     * Returns true at the first stored value other than UNINITIALIZED. An empty map, or one
     * holding only UNINITIALIZED, gives false.
     */
    public final boolean hasAnyState() {
        Iterator iterator = this.states.values().iterator();

        while(iterator.hasNext()) {
            ConsentStatus state = (ConsentStatus)iterator.next();
            if (state != ConsentStatus.UNINITIALIZED) {
                return true;
            }
        }

        return false;
    }

    /**
     * Produces the source followed by ':' and one char per DMA category; for example, source 100
     * with two categories gives "100:x:y". A category absent from the map is passed to
     * statusToChar as null.
     */
    public final String buildSignature() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.source);

        ConsentType.Category[] eventDataTypes = FlagBuilder.DMA.getCategories();
        // 遍历每个DMA类别
        for (ConsentType.Category eventDataType : eventDataTypes) {
            ConsentStatus status = (ConsentStatus)this.states.get(eventDataType);
            stringBuilder.append(":");
            stringBuilder.append(ConsentType.statusToChar(status));
        }

        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ConsentSettings)) {
            return false;
        } else {
            ConsentSettings other = (ConsentSettings)o;
            // Signatures are compared ignoring case. Two settings with the same source and
            // statuses but a different DMA flag or display string are still unequal.
            if (!this.signature.equalsIgnoreCase(other.signature)) {
                return false;
            } else if (!Objects.equals(this.dmaRegion, other.dmaRegion)) {
                return false;
            } else {
                return Objects.equals(this.cpsDisplayString, other.cpsDisplayString);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Null, TRUE and FALSE DMA flags hash to 3, 7 and 13, and a null display string hashes to
        // 17. With both null the result is 87 + 2329 = 2416 plus the signature's hash.
        int dmaRegionHashcode = 3;
        if (this.dmaRegion != null) {
            dmaRegionHashcode = this.dmaRegion == Boolean.TRUE ? 7 : 13;
        }

        int displayStringHashcode = 17;
        if (this.cpsDisplayString != null) {
            displayStringHashcode = this.cpsDisplayString.hashCode();
        }

        return dmaRegionHashcode * 29 + displayStringHashcode * 137 + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("source=");
        stringBuilder.append(ConsentType.sourceToString(this.source));

        ConsentType.Category[] eventDataTypes = FlagBuilder.DMA.getCategories();
        // 遍历每个DMA类别
        for (ConsentType.Category eventDataType : eventDataTypes) {
            ConsentStatus status = (ConsentStatus)this.states.get(eventDataType);
            stringBuilder.append(",");
            stringBuilder.append(eventDataType.key);
            stringBuilder.append("=");
            // A category missing from the map prints as uninitialized, the same as an explicit
            // UNINITIALIZED status.
            if (status == null) {
                stringBuilder.append("uninitialized");
            } else {
                switch(status) {
                    case GRANTED:
                        stringBuilder.append("granted");
                        break;
                    case DENIED:
                        stringBuilder.append("denied");
                        break;
                    case DEFAULT:
                        stringBuilder.append("default");
                        break;
                    case UNINITIALIZED:
                        stringBuilder.append("uninitialized");
                        break;
                    default:
                        break;
                }
            }
        }

        if (this.dmaRegion != null) {
            stringBuilder.append(",");
            stringBuilder.append("isDmaRegion=");
            stringBuilder.append(this.dmaRegion);
        }

        if (this.cpsDisplayString != null) {
            stringBuilder.append(",");
            stringBuilder.append("cpsDisplayStr=");
            stringBuilder.append(this.cpsDisplayString);
        }

        return stringBuilder.toString();
    }
}
