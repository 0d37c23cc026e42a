/*
 * Reads avatar items, gender features and animations from the custom_configs folder under an
 * avatar resource path, and checks that items' referenced files exist. Items live in one folder
 * per category under custom_configs/resources, each holding either a single .json file or one
 * folder per item with a config.json. parseAvatarDirectory handles both forms and is also used by
 * AvatarConfigHelper on freshly unpacked imports. Animations live one folder each under
 * custom_configs/animations, and parseAnimationData reads the first clip of each folder's
 * config.json. The methods share no state and report failure by returning null.
 */
package com.tencent.xmagic.avatar;

import android.text.TextUtils;

import com.tencent.xmagic.AvatarAction;
import com.tencent.xmagic.util.FileUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import reflect.TypeToken;

import org.light.utils.LightLogUtil;

/**
 * 分身资源文件的读取
 */
public class AvatarResourceLoader {
    public static final String TAG = "com.tencent.xmagic.avatar.a";

    /**
     * 读取分身Item 列表
     *
     * @param avatarPath 分身资源Path
     * @return 按照category 分组的map (key，value)=(category, itemList)
     */
    public static Map<String, List<AvatarData>> loadAvatarResources(String avatarPath) {
        if (TextUtils.isEmpty(avatarPath) || !new File(avatarPath).exists()) {
            return null;
        }

        String configPath = resolveCustomConfigPath(avatarPath, "resources");
        File resourcePath = new File(configPath);
        if (!resourcePath.exists()) {
            return null;
        }

        // Each entry is treated as a category named after its folder; plain files return null from
        // listFiles and are skipped, as are empty folders and folders whose parse yields nothing.
        File[] categoryPaths = resourcePath.listFiles();
        if (categoryPaths == null || categoryPaths.length == 0) {
            return null;
        }

        // LinkedHashMap keeps categories in listing order, so the removal and re-insertion below
        // really places hair_color last.
        Map<String, List<AvatarData>> resourceMap = new LinkedHashMap<>();

        Gson gson = new Gson();
        for (File file : categoryPaths) {
            if (file == null) {
                continue;
            }
            File[] paths = file.listFiles();

            if (paths == null || paths.length == 0) {
                continue;
            }
            String categoryName = file.getName();
            List<AvatarData> avatarDataList = parseAvatarDirectory(gson, file, categoryName);
            if(avatarDataList != null && !avatarDataList.isEmpty()) {
                resourceMap.put(categoryName, avatarDataList);
            }
        }
        // 将 hair_color 移到末尾
        List<AvatarData> avatarDataList = resourceMap.remove("hair_color");
        if (avatarDataList != null && avatarDataList.size() > 0) {
            resourceMap.put("hair_color", avatarDataList);
        }

        return resourceMap;
    }

    /**
     * Two layouts are accepted. If the folder holds exactly one entry ending in .json, that file
     * is read as AvatarJsonData and its items for the category are returned. Otherwise every entry
     * must be an item folder with a readable config.json: a plain file is deleted and the whole
     * call returns null, and a missing or empty config.json also returns null. For example, a
     * folder holding only hair.json takes the first path, while hair.json beside a folder x is
     * deleted and gives null.
     */
    public static List<AvatarData> parseAvatarDirectory(Gson gson, File categoryDir, String category) {

        File[] paths = categoryDir.listFiles();
        if (paths == null || paths.length == 0) {
            return null;
        }
        if (paths.length == 1 && paths[0].getName().endsWith(".json")) {
            String content = FileUtil.readFile(paths[0].getAbsolutePath());
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            Type type = new TypeToken<AvatarJsonData>() {
            }.getType();
            AvatarJsonData info = null;

            try {
                info = gson.fromJson(content, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (info == null) {
                return null;
            }

            return info.getData(category);

        } else {
            List<AvatarData> avatarDataList = new ArrayList<>();
            for (File avatarPath : paths) {

                if (avatarPath.isFile()) {
                    // 每一个选项都是一个单独的文件夹，文件夹名字就是资源，config里面包含了json描述
                    FileUtil.deleteFiles(avatarPath);
                    return null;
                }
                File configFile = new File(avatarPath.getAbsolutePath() + File.separator + "config.json");
                String content = FileUtil.readFile(configFile.getAbsolutePath());
                if (TextUtils.isEmpty(content)) {
                    return null;
                }

                try {
                    // A config that fails to parse or lacks an id is skipped rather than failing
                    // the category. Kept items are forced to TYPE_SELECTOR and take the folder's
                    // category, whatever the JSON said.
                    AvatarData itemData = gson.fromJson(content, AvatarData.class);
                    if (itemData != null && !TextUtils.isEmpty(itemData.id)) {
                        itemData.type = AvatarData.TYPE_SELECTOR;
                        itemData.category = category;
                        avatarDataList.add(itemData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return avatarDataList;
        }
    }

    /**
     * Avoids a doubled separator: "/res/" and "/res" with "animations" both give
     * "/res/custom_configs/animations".
     */
    private static String resolveCustomConfigPath(String avatarPath, String subDir) {
        return avatarPath.endsWith(File.separator)
                ? avatarPath + "custom_configs" + File.separator + subDir
                : avatarPath + File.separator + "custom_configs" + File.separator + subDir;
    }

    // 加载性别特征
    public static Map<String, List<AvatarFeature>> loadAvatarFeatures(String avatarPath, boolean isMale) {
        if (TextUtils.isEmpty(avatarPath) || !new File(avatarPath).exists()) {
            return null;
        }

        String configPath = avatarPath.endsWith(File.separator)
                ? avatarPath + "custom_configs" + File.separator
                : avatarPath + File.separator + "custom_configs" + File.separator;

        // isMale chooses between male_feature.json and female_feature.json; a missing or empty
        // file gives null.
        String filePath = isMale ? configPath + "male_feature.json" : configPath + "female_feature.json";
        String content = FileUtil.readFile(filePath);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Type type = new TypeToken<List<AvatarFeatureWrapper>>() {
        }.getType();
        Gson gson = new Gson();

        List<AvatarFeatureWrapper> list = gson.fromJson(content, type);
        if (list == null) {
            return null;
        }

        Map<String, List<AvatarFeature>> map = new HashMap<>();

        // Each wrapper becomes one entry keyed by its category. A repeated category keeps the
        // later wrapper's items, and the HashMap does not keep file order.
        for (AvatarFeatureWrapper item : list) {
            map.put(item.category, item.items);
        }

        return map;
    }


    /**
     * 过滤分身数据列表
     *
     * @param avatarDataList 分身Data的列表
     * @param avatarResPath  分身资源路径
     * @return 过滤后的列表
     */
    public static List<AvatarData> filterExistingAvatarData(List<AvatarData> avatarDataList, String avatarResPath) {
        // Returns null for an empty path or a null list; otherwise returns a new list, possibly
        // empty, of the non-null items that pass isAvatarDataValid.
        if (TextUtils.isEmpty(avatarResPath)) {
            LightLogUtil.e(TAG, "avatarResNamePath is null ");
            return null;
        }

        if (avatarDataList == null) {
            LightLogUtil.e(TAG, "avatarDataList is null ");
            return null;
        }

        // The trailing separator lets relative resource names be appended directly, e.g. "/res"
        // and "tex/a.png" give "/res/tex/a.png".
        if (!avatarResPath.endsWith(File.separator)) {
            avatarResPath += File.separator;
        }

        List<AvatarData> validAvatarDataList = new ArrayList<>();
        for (AvatarData avatarData : avatarDataList) {
            if (avatarData != null && isAvatarDataValid(avatarData, avatarResPath)) {
                validAvatarDataList.add(avatarData);
            }
        }
        return validAvatarDataList;
    }

    // 检查分身数据及其引用的资源文件
    private static boolean isAvatarDataValid(AvatarData avatarData, String avatarResPath) {
        if (TextUtils.isEmpty(avatarData.entityName) || TextUtils.isEmpty(avatarData.action)) {
            return false;
        }
        JsonObject valueObj = avatarData.value;
        if (valueObj == null) {
            return true;
        }

        // A file name is accepted if it exists either as given (absolute, or relative to the
        // working directory) or appended to avatarResPath. For a CHANGE_TEXTURE action, a false
        // switchValue, a missing value or an empty name all pass without any file check.
        if (AvatarAction.CHANGE_TEXTURE.getDescription().equals(avatarData.action)) {
            JsonElement switchObj = valueObj.get("switchValue");
            if (switchObj != null && switchObj.getAsBoolean() == false) {
                return true;
            }

            JsonElement value = valueObj.get("value");
            if (value == null) {
                return true;
            }

            String fileName = value.getAsString();
            if(TextUtils.isEmpty(fileName)) {
                return true;
            }
            return !(!new File(fileName).exists() && !new File(avatarResPath + fileName).exists());

        } else if (AvatarAction.REPLACE.getDescription().equals(avatarData.action)) {
            String fileName = valueObj.get("meshResourceKey").getAsString();
            if (!new File(fileName).exists() && !new File(avatarResPath + fileName).exists()) {
                return false;
            }
            JsonArray subMeshConfigs = valueObj.getAsJsonArray("subMeshConfigs");
            if (subMeshConfigs != null) {
                for (JsonElement subMeshElement : subMeshConfigs) {
                    JsonObject subMeshConfig = subMeshElement.getAsJsonObject();
                    if (subMeshConfig == null) {
                        continue;
                    }
                    JsonArray materialResourceKeys = subMeshConfig.getAsJsonArray("materialResourceKeys");
                    if (materialResourceKeys == null) {
                        continue;
                    }
                    for (JsonElement materialResourceKeyElement : materialResourceKeys) {
                        fileName = materialResourceKeyElement.getAsString();
                        if (!new File(fileName).exists() && !new File(avatarResPath + fileName).exists()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取分身动画资源
     *
     * @param avatarResPath 分身资源路径
     * @return 分身动画列表
     */
    public static List<AvatarAnimation> loadAvatarAnimations(String avatarResPath) {
        if (TextUtils.isEmpty(avatarResPath) || !new File(avatarResPath).exists()) {
            LightLogUtil.e(TAG, "getAvatarAnimations avatarResPath is null or file does not exist ");
            return null;
        }

        String animDirPath = resolveCustomConfigPath(avatarResPath, "animations");
        File file = new File(animDirPath);
        if (!file.exists()) {
            LightLogUtil.e(TAG, "getAvatarAnimations  animations file does not exist ");
            return null;
        }

        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            LightLogUtil.e(TAG, "getAvatarAnimations  animations file is null");
            return null;
        }

        // The list is created only for the first parsed entry, so when nothing parses the result
        // is null rather than empty. Each kept animation's path is its own absolute folder.
        List<AvatarAnimation> avatarAnimationList = null;
        Gson gson = new Gson();
        for (File animPath : files) {
            AvatarAnimation animation = parseAnimationData(animPath.getAbsolutePath(), gson);
            if (animation != null) {
                if (avatarAnimationList == null) {
                    avatarAnimationList = new ArrayList<>();
                }
                avatarAnimationList.add(animation);
            }
        }

        return avatarAnimationList;
    }


    /**
     * Reads animDirPath/config.json and builds an AvatarAnimation from only the first clip under
     * AnimationController. For example,
     * {"AnimationController":{"clips":[{"name":"wave","duration":3000}]}} gives name "wave" and
     * duration 3000, with animDirPath as the path. A missing or empty config, a missing
     * AnimationController or an empty clips array gives null.
     */
    public static AvatarAnimation parseAnimationData(String animDirPath, Gson gson) {
        String animConfigPath = animDirPath + File.separator + "config.json";
        String content = FileUtil.readFile(animConfigPath);
        if (TextUtils.isEmpty(content)) {
            LightLogUtil.e(TAG, "parseAnimationData  animations config.json is null");
            return null;
        }

        JsonObject obj = gson.fromJson(content, JsonObject.class);
        JsonObject animationController = obj.getAsJsonObject("AnimationController");
        if (animationController == null) {
            LightLogUtil.e(TAG, "parseAnimationData  AnimationController is null ");
            return null;
        }

        JsonArray clips = animationController.getAsJsonArray("clips");
        if (clips == null || clips.size() == 0) {
            LightLogUtil.e(TAG, "parseAnimationData  clips is null ");
            return null;
        }

        JsonObject clips0 = clips.get(0).getAsJsonObject();
        if (clips0 == null) {
            LightLogUtil.e(TAG, "parseAnimationData  clips0 is null ");
            return null;
        }

        long duration = clips0.get("duration").getAsLong();
        String name = clips0.get("name").getAsString();

        return new AvatarAnimation(animDirPath, name, duration);
    }
}
