/*
 * Gson model of a module: its name, an image reference and a list of solutions, each carrying an
 * id, an image and an adv value. Only getters are exposed, so instances are filled by
 * deserialization.
 */
package cra.sysdata.com.craapp.utils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleResponse {

    @SerializedName("module")
    private String module;

    @SerializedName("image")
    private String image;

    @SerializedName("solutions")
    private List<Solution> solutions;

    public String getImage() {
        return image;
    }

    public String getModule() {
        return module;
    }

    public List<Solution> getSolutions() {
        return solutions;
    }

    /**
     * Non-static inner class, so each Solution is tied to an enclosing ModuleResponse instance.
     */
    public class Solution {
        @SerializedName("id")
        private String id;

        @SerializedName("image")
        private String image;

        @SerializedName("adv")
        private String adv;

        public String getAdv() {
            return adv;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
