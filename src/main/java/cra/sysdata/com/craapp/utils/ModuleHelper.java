/*
 * Static lookups from module codes to what the app shows for them. They cover matching against a
 * product's net codes, image names and paths from a bundled JSON mapping asset, and advert and
 * solution lists re-serialised from per-module JSON assets. They also find module objects by id,
 * and give the activity, drawable, title and toolbar title for each code. Each asset-backed method
 * reads and parses its asset again on every call, and the class keeps no state. The activity,
 * image, title and toolbar switches accept the ten codes of ProductInfo.ProductType. In them, 1061
 * and 0060 share the home entries, and 0057 and 1512 share the family entries.
 */
package cra.sysdata.com.craapp.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;

import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.network.model.SolutionResponse;
import cra.sysdata.com.craapp.ui.activity.module.CyberRiskModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.FamilyModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.HomeModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.NaturalDisasterModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.PersonModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.PetModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.SecondHomeModuleActivity;
import cra.sysdata.com.craapp.ui.activity.module.SportModuleActivity;

import it.allianz.mycare.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ModuleHelper {
    /**
     * Returns true as soon as any of the given codes is among the product's net codes. Null or
     * empty codes, a null product, or null or empty net codes give false. Example: codes [A, B]
     * against net codes [B] stop at B and return true.
     */
    public static boolean hasMatchingCode(List<String> codes, Product product){
        boolean contains = false;
        // Both guards must pass before the loop runs, so contains keeps its false start value when
        // either fails.
        if (codes != null && codes.size() > 0){
            if (product != null && product.getNetCodes() != null && product.getNetCodes().size() > 0) {
                for (int i = 0; i < codes.size(); i++) {
                    String netCode = codes.get(i);
                    contains = product.getNetCodes().contains(netCode);
                    if (contains){
                        break;
                    }
                }
            }
        }
        return contains;
    }

    /**
     * Same test as hasMatchingCode: true when any code appears in the product's net codes, and
     * false for null or empty input.
     */
    public static boolean containsAnyCode(List<String> codes, Product product){
        boolean contains = false;
        if (codes != null && codes.size() > 0){
            if (product != null && product.getNetCodes() != null && product.getNetCodes().size() > 0) {
                for (int i = 0; i < codes.size(); i++) {
                    String netCode = codes.get(i);
                    contains = product.getNetCodes().contains(netCode);
                    if (contains){
                        break;
                    }
                }
            }
        }
        return contains;
    }

    /**
     * Finds the first entry in modules_image_mapping.json whose module equals moduleCode. It
     * returns the adv value of that entry's solution with id solutionCode, or the module's own
     * image when solutionCode is null.
     */
    public static String getModuleImageName(String moduleCode, String solutionCode){
        String imagePath = "";
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<ArrayList<ModuleResponse>>() {}.getType();
        // The asset is a JSON array read into ModuleResponse objects on every call; nothing is
        // cached.
        List<ModuleResponse> responses = gson.fromJson(AssetReader.readAsset("module/modules_image_mapping.json"), type);

        Iterator<ModuleResponse> iterator = responses.iterator();
        while (iterator.hasNext()){
            ModuleResponse module = iterator.next();

            // The comparison is case-sensitive here, unlike findModuleByName.
            if (module.getModule().equals(moduleCode)){
                if (solutionCode != null){
                    List<ModuleResponse.Solution> solutions = module.getSolutions();
                    Iterator<ModuleResponse.Solution> solutionIterator = solutions.iterator();
                    while (solutionIterator.hasNext()){
                        ModuleResponse.Solution solution = solutionIterator.next();
                        if(solutionCode.equals(solution.getId())){
                            return solution.getAdv();
                        }
                    }
                    // A matching module without the requested solution ends the search with an
                    // empty string, and later entries with the same module code are not checked.
                    return imagePath;
                } else {
                    return module.getImage();
                }
            }
        }
        // Reached only when no module code matched.
        return imagePath;
    }

    /**
     * Returns the advert info list of the home, second home or pet solution asset as a JSON
     * string. Codes 1061 and 0060 share the home asset.
     */
    public static String getSolutionJson(String moduleCode) {
        List<SolutionResponse.AdvInfo> infoList = null;

        Gson gson = new GsonBuilder().create();
        String jsonFile;
        AdvResponse advResponse;
        // moduleCode must not be null, because a switch on a null string throws
        // NullPointerException.
        switch (moduleCode) {
            case "1061":
            case "0060":
                jsonFile = AssetReader.readAsset("module/home/moduleFirstHome_solution_homebox.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;
            case "0061":
                jsonFile = AssetReader.readAsset("module/second_home/moduleSecondHome_solution_homebox.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;
            case "0511":
                jsonFile = AssetReader.readAsset("module/pet/modulePet_solution_collare_geo.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;
        }
        // For a code with no case, infoList stays null and Gson writes it as the text "null".
        return gson.toJson(infoList);
    }

    /**
     * Picks the ads asset for the module code and returns its advert list re-serialised as JSON.
     * For 0057 and 0060 the premium flag is ignored; the other six codes choose a premium or
     * standard file by it.
     */
    public static String getAdsJson(String moduleCode, boolean premium) {
        List<SolutionResponse.AdvInfo> infoList = null;

        Gson gson = new GsonBuilder().create();
        String jsonFile;
        AdvResponse advResponse;
        switch (moduleCode) {
            case "0057":
                jsonFile = AssetReader.readAsset("module/ads/moduleFamiglia_ads.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;

            case "0060":
                jsonFile = AssetReader.readAsset("module/ads/moduleFirstHome_ads.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;

            case "0061":
                // Example: with premium true this reads modulePremiumSecondaryHome_ads.json, and
                // with false it reads moduleSecondaryHome_ads.json.
                jsonFile = AssetReader.readAsset(premium? "module/ads/modulePremiumSecondaryHome_ads.json" : "module/ads/moduleSecondaryHome_ads.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;

            case "0058":
                jsonFile = AssetReader.readAsset(premium? "module/ads/modulePremiumPersona_ads.json" : "module/ads/modulePersona_ads.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;

            case "0511":
                jsonFile = AssetReader.readAsset(premium? "module/ads/modulePremiumPet_ads.json" : "module/ads/modulePet_ads.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;

            case "0059":
                jsonFile = AssetReader.readAsset(premium? "module/ads/modulePremiumCyber_ads.json" : "module/ads/moduleCyber_ads.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;

            case "0031":
                jsonFile = AssetReader.readAsset(premium? "module/ads/modulePremiumCat_nat_ads.json" : "module/ads/moduleCat_nat_ads.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;

            case "0510":
                jsonFile = AssetReader.readAsset(premium? "module/ads/modulePremiumSport_ads.json" : "module/ads/moduleSport_ads.json");
                advResponse = gson.fromJson(jsonFile, AdvResponse.class);
                infoList = advResponse.getAdvInfo();
                break;
        }
        // Codes without a case, including 1061 and 1512, leave infoList null and yield "null".
        return gson.toJson(infoList);
    }

    /**
     * Looks up moduleCode as a map key. A null map, or a null or empty code, returns null without
     * touching the map.
     */
    public static ProductInfo findProductByCode(String moduleCode, Map<String, ProductInfo> productInfoMap){
        ProductInfo productInfo = null;
        if (productInfoMap != null && !TextUtils.isEmpty(moduleCode)){
            productInfo = productInfoMap.get(moduleCode);
        }
        return productInfo;
    }

    /**
     * Matches on module id, ignoring case. The loop does not stop at a hit, so when several
     * objects share an id the last one wins. A null or empty list or name gives null.
     */
    public static ModuleObject findModuleByName(String moduleName, List<ModuleObject> moduleObjects){
        ModuleObject result = null;
        if (moduleObjects != null && moduleObjects.size() > 0){
            if (!TextUtils.isEmpty(moduleName)){
                for (int i = 0; i < moduleObjects.size(); i++){
                    ModuleObject moduleObject = moduleObjects.get(i);
                    if (moduleObject.getModuleId().equalsIgnoreCase(moduleName)){
                        result = moduleObject;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Description of the module found as in findModuleByName; null when none matches.
     */
    public static String findModuleDescription(String moduleName, List<ModuleObject> moduleObjects){
        ModuleObject module = findModuleByName(moduleName, moduleObjects);
        return module != null ? module.getDescription() : null;
    }

    /**
     * Same search over the same asset as getModuleImageName, but a solution match returns the
     * solution's image instead of its adv value.
     */
    public static String getModuleImagePath(String moduleCode, String solutionCode){
        String imagePath = "";
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<ArrayList<ModuleResponse>>() {}.getType();
        List<ModuleResponse> responses = gson.fromJson(AssetReader.readAsset("module/modules_image_mapping.json"), type);

        Iterator<ModuleResponse> iterator = responses.iterator();
        while (iterator.hasNext()){
            ModuleResponse module = iterator.next();

            if (module.getModule().equals(moduleCode)){
                if (solutionCode != null){
                    List<ModuleResponse.Solution> solutions = module.getSolutions();
                    Iterator<ModuleResponse.Solution> solutionIterator = solutions.iterator();
                    while (solutionIterator.hasNext()){
                        ModuleResponse.Solution solution = solutionIterator.next();
                        if(solutionCode.equals(solution.getId())){
                            return solution.getImage();
                        }
                    }
                    return imagePath;
                } else {
                    return module.getImage();
                }
            }
        }
        return imagePath;
    }

    /**
     * Maps a product code to the activity that shows that module, or to null for an unknown code.
     * A null code throws, as with any string switch.
     */
    public static Class<?> getModuleActivity(String productType){
        Class<?> activityClass = null;
        switch (productType){
            case "1061":
            case "0060":
                // 1061 and 0060 are HOME_PREMIUM and HOME in ProductType, and both open the home
                // module.
                activityClass = HomeModuleActivity.class;
                break;

            case "0061":
                activityClass = SecondHomeModuleActivity.class;
                break;

            case "0058":
                activityClass = PersonModuleActivity.class;
                break;

            case "0511":
                activityClass = PetModuleActivity.class;
                break;

            case "0059":
                activityClass = CyberRiskModuleActivity.class;
                break;

            case "0031":
                activityClass = NaturalDisasterModuleActivity.class;
                break;

            case "0510":
                activityClass = SportModuleActivity.class;
                break;

            // 0057 and 1512 are FAMILY and FAMILY_PREMIUM in ProductType and share one activity.
            case "0057":
            case "1512":
                activityClass = FamilyModuleActivity.class;
                break;
        }
        return activityClass;
    }

    /**
     * Returns the drawable for the module picture, or -1 for an unknown code, which callers must
     * check before using it as a resource id.
     */
    public static int getModuleImageRes(String productType){
        int imageRes = -1;
        switch (productType){
            case "1061":
            case "0060":
                imageRes = R.drawable.casa_image;
                break;

            case "0061":
                imageRes = R.drawable.seconda_casa_image;
                break;

            case "0058":
                imageRes = R.drawable.persona_image;
                break;

            case "0511":
                imageRes = R.drawable.quattro_zampe_image;
                break;

            case "0059":
                imageRes = R.drawable.cyber_risk_image;
                break;

            case "0031":
                imageRes = R.drawable.catastrofi_naturali_image;
                break;

            case "0510":
                imageRes = R.drawable.sport_image;
                break;

            case "0057":
            case "1512":
                imageRes = R.drawable.famiglia_image;
                break;
        }
        return imageRes;
    }

    /**
     * Returns the string resource for the module title, with -1 when the code has no case.
     */
    public static int getModuleTitleRes(String productType){
        int titleRes = -1;
        switch (productType){
            case "1061":
            case "0060":
                titleRes = R.string.home_module_title;
                break;

            case "0061":
                titleRes = R.string.second_home_module_title;
                break;

            case "0058":
                titleRes = R.string.person_module_title;
                break;

            case "0511":
                titleRes = R.string.pet_module_title;
                break;

            case "0059":
                titleRes = R.string.cyber_risk_module_title;
                break;

            case "0031":
                titleRes = R.string.natural_disaster_module_title;
                break;

            case "0510":
                titleRes = R.string.sport_module_title;
                break;

            case "0057":
            case "1512":
                titleRes = R.string.family_module_title;
                break;
        }
        return titleRes;
    }

    /**
     * Returns the string resource for the toolbar title, using the same codes and the same -1
     * fallback as getModuleTitleRes.
     */
    public static int getModuleToolbarTitleRes(String productType){
        int res = -1;
        switch (productType){
            case "1061":
            case "0060":
                res = R.string.home_toolbar_module_title;
                break;

            case "0061":
                res = R.string.second_home_toolbar_module_title;
                break;

            case "0058":
                res = R.string.person_toolbar_module_title;
                break;

            case "0511":
                res = R.string.pet_toolbar_module_title;
                break;

            case "0059":
                res = R.string.cyber_risk_toolbar_module_title;
                break;

            case "0031":
                res = R.string.natural_disaster_toolbar_module_title;
                break;

            case "0510":
                res = R.string.sport_toolbar_module_title;
                break;

            case "0057":
            case "1512":
                res = R.string.family_toolbar_module_title;
                break;
        }
        return res;
    }

}
