/*
 * Reads autogen_config.json from the assets once, at process start, and parses it into a tree of
 * config, module, layout and component models that pages read through getConfigModel. It also owns
 * one data cache and one board model for the life of the process, and exposes itself through a
 * static instance so code without a Context can reach them. An unreadable file or a missing
 * required key stops start-up with an IllegalStateException. Optional keys fall back to defaults
 * instead.
 */
package com.pelmevex.activity.application;

import android.app.Application;

import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenConfigComponetsModel;
import com.pelmevex.android.base.model.AutogenConfigLayoutModel;
import com.pelmevex.android.base.model.AutogenConfigModel;
import com.pelmevex.android.base.model.AutogenModuleModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The app: reads its configuration from the assets on start and keeps it with the shared caches.
 */
public class AutogenApplication extends Application {

    private static final String CONFIG_FILE = "autogen_config.json";

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static AutogenApplication instance;

    private AutogenConfigModel configModel;

    private final AutogenDataCache autogenDataCache = new AutogenDataCache();

    private final AutogenBoardModel boardModel = new AutogenBoardModel();

    /** Whether the page in front was opened as a popup from a custom widget. */
    private boolean popupActivity;

    public static AutogenApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The "\\A" delimiter makes Scanner return the whole stream as one token; on an empty file
        // next() throws NoSuchElementException, which this catch does not cover.
        try (InputStream in = getAssets().open(CONFIG_FILE)) {
            configModel = parseConfig(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (IOException | JSONException e) {
            // Rethrown unchecked, so start-up fails rather than going on with configModel still
            // null.
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
    }

    private AutogenConfigModel parseConfig(JSONObject json) throws JSONException {
        AutogenConfigModel config = new AutogenConfigModel();
        config.setStyle(json.optInt("style"));
        List<AutogenModuleModel> modules = new ArrayList<AutogenModuleModel>();
        // "modules" is required, but an empty array is accepted and yields an empty module list.
        JSONArray moduleArray = json.getJSONArray("modules");
        for (int i = 0; i < moduleArray.length(); i++) {
            modules.add(parseModule(moduleArray.getJSONObject(i)));
        }
        config.setModuleList(modules);
        return config;
    }

    private AutogenModuleModel parseModule(JSONObject json) throws JSONException {
        AutogenModuleModel module = new AutogenModuleModel();
        // moduleId and moduleType are required: getInt throws if either is absent or not numeric.
        // listOrBoard and detailDisplay default to 1, and the strings default to empty.
        module.setModuleId(json.getInt("moduleId"));
        module.setModuleName(json.optString("moduleName"));
        module.setModuleType(json.getInt("moduleType"));
        module.setListOrBoard(json.optInt("listOrBoard", 1));
        module.setDetailDisplay(json.optInt("detailDisplay", 1));
        module.setBoardListKey(json.optString("boardListKey"));
        List<AutogenConfigLayoutModel> layouts = new ArrayList<AutogenConfigLayoutModel>();
        JSONArray layoutArray = json.optJSONArray("layouts");
        // The null check sits in the loop condition, so a missing "layouts" array leaves an empty
        // list rather than null.
        for (int i = 0; layoutArray != null && i < layoutArray.length(); i++) {
            layouts.add(parseLayout(layoutArray.getJSONObject(i)));
        }
        module.setLayoutModelList(layouts);
        return module;
    }

    private AutogenConfigLayoutModel parseLayout(JSONObject json) throws JSONException {
        AutogenConfigLayoutModel layout = new AutogenConfigLayoutModel();
        layout.setStyle(json.getInt("style"));
        // A missing ratio becomes 0, which gives a column box a height of 0, since its height is
        // width times ratio.
        layout.setRatio((float) json.optDouble("ratio", 0));
        List<AutogenConfigComponetsModel> components = new ArrayList<AutogenConfigComponetsModel>();
        // Unlike layouts, components are required in every layout.
        JSONArray componentArray = json.getJSONArray("components");
        for (int i = 0; i < componentArray.length(); i++) {
            components.add(parseComponent(componentArray.getJSONObject(i)));
        }
        layout.setComponetsModelList(components);
        return layout;
    }

    private AutogenConfigComponetsModel parseComponent(JSONObject json) throws JSONException {
        AutogenConfigComponetsModel component = new AutogenConfigComponetsModel();
        component.setComponentType(json.optInt("componentType"));
        // Position defaults to 1, the first slot; every other numeric key here defaults to 0.
        component.setComponentPosition(json.optInt("componentPosition", 1));
        component.setComponentImage(json.optString("componentImage"));
        component.setComponentDesc(json.optString("componentDesc"));
        component.setActionType(json.optInt("actionType"));
        component.setTopicType(json.optInt("topicType"));
        component.setModuleId(json.optInt("moduleId"));
        component.setModuleIdOut(json.optInt("moduleIdOut"));
        component.setBoardId(json.optLong("boardId"));
        component.setTopicId(json.optLong("topicId"));
        component.setIsPoll(json.optInt("isPoll"));
        component.setSourceType(json.optInt("sourceType"));
        return component;
    }

    public AutogenConfigModel getConfigModel() {
        return configModel;
    }

    public AutogenDataCache getAutogenDataCache() {
        return autogenDataCache;
    }

    public AutogenBoardModel getBoardModel() {
        return boardModel;
    }

    public void setPopupActivity(boolean popupActivity) {
        this.popupActivity = popupActivity;
    }
}
