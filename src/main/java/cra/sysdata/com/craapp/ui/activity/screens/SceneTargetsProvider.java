/*
 * Declares a source of SceneTarget lists for callers to query.
 */
package cra.sysdata.com.craapp.ui.activity.screens;

import java.util.List;

public interface SceneTargetsProvider {
    List<SceneTarget> getTargets();
}
