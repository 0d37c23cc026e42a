/*
 * Converts avatar selections to and from a versioned JSON string, copies current selections onto
 * loaded item lists, and imports zipped item or animation packs into the custom_configs tree. Both
 * imports check their arguments and unpack the archive into a fresh timestamped folder. They then
 * parse what was unpacked with AvatarResourceLoader, copy the entries up one level into the folder
 * the loaders read, and delete the temporary folder. They return a Pair whose first value is 0 on
 * success or a nonzero code set by the check that failed, with the parsed list second only on
 * success.
 */
package com.tencent.xmagic.avatar;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonSyntaxException;
import com.tencent.xmagic.util.FileUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import reflect.TypeToken;

import org.light.utils.LightLogUtil;

public class AvatarConfigHelper {
    public static String TAG = "com.tencent.xmagic.avatar.b";

    /**
     * Returns null for a null or empty list; null entries are skipped, so a list holding only
     * nulls still gives {"version":0,"data":[]}.
     */
    public static String serializeAvatarData(List<AvatarData> avatarDataList)
    {
        if(avatarDataList == null || avatarDataList.isEmpty())
            return null;

        JsonArray dataList = new JsonArray();

        for(AvatarData item : avatarDataList) {
            if(item == null)
                continue;

            // Only category, id, entityName, action and value are written, so type and selected
            // are not part of the stored string.
            dataList.add(item.toInnerConfigJson());
        }
        JsonObject object = new JsonObject();
        object.addProperty("version", 0);
        object.add("data", dataList);
        return object.toString();
    }

    /**
     * Reads the format written by serializeAvatarData back into AvatarData objects. Since type and
     * selected were not stored, restored items have type 0 (TYPE_SELECTOR) and selected false.
     * Null or empty input, or text that fails JSON parsing, gives null.
     */
    public static List<AvatarData> deserializeAvatarData(String avatarDataStr)
    {
        if(avatarDataStr == null || avatarDataStr.isEmpty())
            return null;

        try {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(avatarDataStr, JsonObject.class);
            jsonObject.get("version").getAsInt();
            JsonArray array = jsonObject.getAsJsonArray("data");

            Type type = new TypeToken<List<AvatarData>>() {}.getType();
            gson = new Gson();

            return gson.fromJson(array, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将当前列表中的选中状态和滑杆数值应用到已有的分身数据中
     */
    public static void mergeAvatarSelection(Map<String, List<AvatarData>> existedAvatarDataMap, List<AvatarData> currentAvatarDataList) {
        if(existedAvatarDataMap == null || existedAvatarDataMap.isEmpty() || currentAvatarDataList == null || currentAvatarDataList.isEmpty())
            return;

        // Each current item only touches the existing list of its own category. Selectors there
        // become selected exactly when their id matches, and a slider with the same id takes the
        // current item's value. With several current items in one category the last one decides
        // the selectors: for example, A then B in one category leaves only B selected, because B's
        // pass clears A.
        for(AvatarData data : currentAvatarDataList) {
            List<AvatarData> avatarDataList =  existedAvatarDataMap.get(data.category);

            if(avatarDataList == null || avatarDataList.isEmpty()) {
                continue;
            }

            for(AvatarData avatarData : avatarDataList) {
                if(avatarData.type == AvatarData.TYPE_SELECTOR) {
                    if (avatarData.id.equals(data.id)) {
                        avatarData.selected = true;
                    } else {
                        avatarData.selected = false;
                    }
                }
                else if(avatarData.type == AvatarData.TYPE_SLIDER) {
                    if(avatarData.id.equals(data.id)) {
                        avatarData.value = data.value;
                    }
                }
            }
        }

    }

    /**
     * Returns 1000 for an empty argument or a name not ending in "zip" in any letter case, 1001 if
     * avatarResPath is not an existing directory, and 1002 if the zip is not an existing file. It
     * returns 1003 if copying, unpacking or listing fails, 1005 if no item parses, 1004 if moving
     * fails, and 0 with the items otherwise.
     */
    public static Pair<Integer, List<AvatarData>> importAvatarResources(String avatarResPath, String category, String fileName) {
        if(TextUtils.isEmpty(avatarResPath) || TextUtils.isEmpty(category) || TextUtils.isEmpty(fileName) || !fileName.toLowerCase(Locale.getDefault()).endsWith("zip"))
            return new Pair<>(1000, null);

        File avatarTargetPath = new File(avatarResPath);
        if(!avatarTargetPath.exists() || !avatarTargetPath.isDirectory())
            return new Pair<>(1001, null);

        File zipFile = new File(fileName);
        if(!zipFile.exists() || !zipFile.isFile())
            return new Pair<>(1002, null);

        // The millisecond timestamp gives each import its own temporary folder inside the category
        // folder, so a failed import can be removed without touching items already there.
        File customPath = new File(avatarResPath + File.separator + "custom_configs" + File.separator +  "resources" +  File.separator + category + File.separator + System.currentTimeMillis());
        customPath.mkdirs();

        if (!FileUtil.copyFile(fileName, customPath.getAbsolutePath())) {
            FileUtil.deleteFiles(customPath);
            return new Pair<>(1003, null);
        }

        if(!FileUtil.unzipFile(customPath.getAbsolutePath(), zipFile.getName())) {
            FileUtil.deleteFiles(customPath);
            return new Pair<>(1003, null);
        }
        // The copied archive is removed from the temporary folder so the listing below sees only
        // unpacked entries.
        FileUtil.deleteFiles(new File(customPath.getAbsolutePath() + File.separator + zipFile.getName()));

        File macosx = new File(customPath + File.separator + "__MACOSX");
        if (macosx.exists()) {      // zip压缩问题带来的额外的__MACOSX文件。
            FileUtil.deleteFiles(macosx);
        }

        File[] configs = customPath.listFiles();
        if(configs == null || configs.length == 0) {
            FileUtil.deleteFiles(customPath);
            return new Pair<>(1003, null);
        }
        Gson gson = new Gson();
        // The temporary folder is parsed as a category folder, so the zip must hold one .json file
        // or only item folders that contain config.json. A loose file anywhere else makes parsing
        // return null and the import end with 1005.
        List<AvatarData> avatarDataList = AvatarResourceLoader.parseAvatarDirectory(gson, customPath, category);
        if(avatarDataList == null || avatarDataList.size() == 0) {
            FileUtil.deleteFiles(customPath);
            return new Pair<>(1005, null);
        }

        return moveImportedResources(configs, customPath, avatarDataList);
    }

    /**
     * Copies each unpacked entry up to the category folder, first deleting a same-named directory
     * there so old and new contents do not mix. The temporary folder is deleted either way. Any
     * failed copy gives 1004 with no list, while entries already copied stay in place.
     */
    private static Pair<Integer, List<AvatarData>> moveImportedResources(File[] configs, File customPath, List<AvatarData> avatarDataList) {
        boolean isValid = true;

        for(File file : configs) {
            // 将解压出的文件和文件夹移动到上级目录
            if(file.isFile()) {
                if (!FileUtil.copyFile(file.getAbsolutePath(), customPath.getParent() + File.separator + file.getName())) {
                    isValid = false;
                }
            } else if(file.isDirectory()) {
                if(file.getName().equals("__MACOSX")) {
                    continue;
                }

                File existedFile = new File(customPath.getParent() + File.separator + file.getName());
                if (existedFile.exists() && existedFile.isDirectory()) {
                    FileUtil.deleteFiles(existedFile);
                }

                try {
                    FileUtil.copyFolder(file.getAbsolutePath(), customPath.getParent() + File.separator + file.getName());
                } catch (Exception e) {
                    isValid = false;
                    e.printStackTrace();
                }

            }
        }

        FileUtil.deleteFiles(customPath);

        if(isValid) {
            return new Pair<>(0, avatarDataList);
        }
        else {
            return new Pair<>(1004, null);
        }
    }

    /**
     * Follows the same steps and codes as importAvatarResources, but with no category and no 1005:
     * entries that fail to parse are deleted and skipped instead of failing the import.
     */
    public static Pair<Integer, List<AvatarAnimation>> importAvatarAnimations(String avatarResPath, String fileName) {
        if(TextUtils.isEmpty(avatarResPath) || TextUtils.isEmpty(fileName) || !fileName.toLowerCase(Locale.getDefault()).endsWith("zip"))
            return new Pair<>(1000, null);

        File avatarTargetPath = new File(avatarResPath);
        if(!avatarTargetPath.exists() || !avatarTargetPath.isDirectory())
            return new Pair<>(1001, null);

        File zipFile = new File(fileName);
        if(!zipFile.exists() || !zipFile.isFile())
            return new Pair<>(1002, null);

        File customPath = new File(avatarResPath + File.separator + "custom_configs" + File.separator +  "animations" +  File.separator + System.currentTimeMillis());
        customPath.mkdirs();

        if (!FileUtil.copyFile(fileName, customPath.getAbsolutePath())) {
            FileUtil.deleteFiles(customPath);
            return new Pair<>(1003, null);
        }

        if(!FileUtil.unzipFile(customPath.getAbsolutePath(), zipFile.getName())) {
            FileUtil.deleteFiles(customPath);
            return new Pair<>(1003, null);
        }
        FileUtil.deleteFiles(new File(customPath.getAbsolutePath() + File.separator + zipFile.getName()));

        File macosx = new File(customPath + File.separator + "__MACOSX");
        if (macosx.exists()) {      // zip压缩问题带来的额外的__MACOSX文件。
            FileUtil.deleteFiles(macosx);
        }

        File[] animations = customPath.listFiles();
        if(animations == null || animations.length == 0) {
            FileUtil.deleteFiles(customPath);
            return new Pair<>(1003, null);
        }

        List<AvatarAnimation> avatarAnimationList = null;
        Gson gson = new Gson();
        for(File animPath : animations) {
            AvatarAnimation animation = AvatarResourceLoader.parseAnimationData(animPath.getAbsolutePath(), gson);
            if(animation == null) {
                // A deleted entry is neither a file nor a directory when the move runs, so it is
                // not copied.
                FileUtil.deleteFiles(animPath);
                LightLogUtil.e(TAG, "addAvatarAnimation parseAnimationData return null ");
            }
            else {
                // animPath names the entry's final place one level up, since the temporary folder
                // it was parsed from is deleted after the move.
                animation.animPath = customPath.getParent() + File.separator +animPath.getName();
                if(avatarAnimationList == null) {
                    avatarAnimationList = new ArrayList<>();
                }
                avatarAnimationList.add(animation);
            }
        }

        // If no entry parsed, the list is still null, so a successful move returns 0 with a null
        // list.
        if(moveImportedAnimations(animations, customPath)) {
            return new Pair<>(0, avatarAnimationList);
        }
        else {
            return new Pair<>(1004, null);
        }
    }

    private static boolean moveImportedAnimations(File[] animations, File customPath) {
        boolean isValid = true;
        for(File file : animations) {
            // 将解压出的文件和文件夹移动到上级目录
            if(file.isFile()) {
                if (!FileUtil.copyFile(file.getAbsolutePath(), customPath.getParent() + File.separator + file.getName())) {
                    isValid = false;
                }
            } else if(file.isDirectory()) {
                if(file.getName().equals("__MACOSX")) {
                    continue;
                }

                File existedFile = new File(customPath.getParent() + File.separator + file.getName());
                if (existedFile.exists() && existedFile.isDirectory()) {
                    FileUtil.deleteFiles(existedFile);
                }

                try {
                    FileUtil.copyFolder(file.getAbsolutePath(), customPath.getParent() + File.separator + file.getName());
                } catch (Exception e) {
                    isValid = false;
                    e.printStackTrace();
                }

            }
        }

        FileUtil.deleteFiles(customPath);

        return isValid;
    }
}
