/*
 * Drives a stepped chatbot menu over the shared AppData session held by SessionHolder. Each call
 * reads a step index and a chosen id from the Bundle. The ids "1000" and "1001" set the session's
 * module title and list product categories. A category at step 1 lists that category's modules.
 * Step 2, and some categories at step 1, fetch use cases from UseCaseRepository. Step 3 or later
 * turns the chosen use case into a draft entry and contact state. Each emitted option list is
 * saved as the session's widget items; the next call uses them to recover the ProductInfo and
 * ModuleObject behind the id the user picked.
 */
package cra.sysdata.com.craapp.chat.usecase;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zennevia.cra.widget.model.SensorConfig;
import com.zennevia.cra.widget.utils.ChoiceItem;
import com.zennevia.cra.widget.utils.StatefulItem;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.PersonProperty;
import com.zennevia.extmodule_network_cra.cra.UseCaseListItem;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.PolicyItem;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.models.UseCaseDraftEntry;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.UseCaseRepository;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.ModuleRegistry;
import cra.sysdata.com.craapp.utils.ProductInfo;
import cra.sysdata.com.craapp.viewmodel.ChatFragmentViewModel;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ChatUseCase extends BaseUseCase<Resource<ChatFragmentViewModel.ChatPayload>> {


    private final static String LOG_TAG = "ChatUseCase";

    public ChatUseCase(Scheduler subscribeScheduler, Scheduler postExecutionScheduler) {
        super(subscribeScheduler, postExecutionScheduler);
    }

    /**
     * Each item carries the ProductInfo as its value and the module as its extra, which
     * findSelectedCategory and findSelectedModule read back on the next step. When allowEmptyList
     * is false, modules without a non-empty voucher id are skipped.
     */
    private List<StatefulItem> buildModuleItems(List<ModuleObject> modules, ProductInfo productInfo, boolean allowEmptyList){
        List<StatefulItem> items = new ArrayList<>();
        if(modules!=null && modules.size()>0){
            for (ModuleObject module:modules) {
                String itemUid;
                String itemName;
                int itemIcon;

                if(allowEmptyList || (module.getVoucherId()!=null && !module.getVoucherId().isEmpty())) {
                    itemUid = module.getModuleId();
                    itemIcon = R.drawable.chatbot_casa;
                    // Requires every module passed in to have a house property, because its
                    // building name is read without a null check.
                    itemName = module.getHouseProperty().getBuildingName();
                    items.add(new StatefulItem(itemUid,
                            itemIcon,
                            itemName,
                            String.format(MainApplication.getInstance().getString(R.string.chat_module_part_option_user_answer_format_adroid),
                                    itemName),
                            productInfo,
                            module));
                }
            }

        }
        return items;
    }


    /**
     * Unlike the house and pet builders, this one applies no voucher filter; a module without a
     * person property gets an empty name.
     */
    private List<StatefulItem> buildPersonItems(List<ModuleObject> modules, ProductInfo productInfo){
        List<StatefulItem> items = new ArrayList<>();
        if(modules!=null && modules.size()>0){
            for (ModuleObject module:modules) {
                String itemUid;
                String itemName;
                int itemIcon;

                itemUid = module.getModuleId();
                PersonProperty personProperty = module.getPersonProperty();
                itemIcon = R.drawable.chatbot_user;
                itemName = personProperty != null ? personProperty.getFirstName() : "";
                items.add(new StatefulItem(itemUid,
                        itemIcon,
                        itemName,
                        String.format(MainApplication.getInstance().getString(R.string.chat_module_part_option_user_answer_format_adroid),
                                itemName),
                        productInfo,
                        module));
            }

        }
        return items;
    }


    private List<StatefulItem> buildPetItems(List<ModuleObject> modules, ProductInfo productInfo, boolean allowEmptyList){
        List<StatefulItem> items = new ArrayList<>();
        if(modules!=null && modules.size()>0){
            for (ModuleObject module:modules) {
                String itemUid;
                String itemName;
                int itemIcon;

                if(allowEmptyList || (module.getVoucherId()!=null && !module.getVoucherId().isEmpty())) {
                    itemUid = module.getModuleId();
                    // The first two characters of the species code select the icon: "01" gives one
                    // drawable and anything else gives the other. A code shorter than two
                    // characters makes substring throw.
                    itemIcon = module.getPetProperty().getSpeciesCode().substring(0,2).equalsIgnoreCase("01")
                            ? R.drawable.chatbot_animale_cane
                            : R.drawable.chatbot_animale_gatto;

                    itemName = module.getPetProperty().getName();
                    items.add(new StatefulItem(itemUid,
                            itemIcon,
                            itemName,
                            String.format(MainApplication.getInstance().getString(R.string.chat_module_part_option_user_answer_format_adroid),
                                    itemName),
                            productInfo,
                            module));
                }
            }

        }
        return items;

    }


    /**
     * When the module title is "Insurance" the answer is always true. Otherwise it is true if any
     * module whose branch id matches moduleCode has a non-empty voucher id. For example, with
     * title "IoT" and two matching modules whose vouchers are "" and "V1", the result is true.
     */
    private boolean hasAnswers(AppData app, String moduleCode){

        boolean result = false;
        if("Insurance".equalsIgnoreCase(app.getModuleTitle())){
            result=true;
        }else {

            List<ModuleObject> modulesWithCode = filterModules(app, moduleCode);
            if (modulesWithCode != null && modulesWithCode.size() > 0) {

                for (ModuleObject module: modulesWithCode) {
                    if (module.getVoucherId() != null && !module.getVoucherId().isEmpty()) {
                        result = true;
                        break;
                    }

                }
            }
        }
        return result;


    }

    /**
     * Returns the first module, in getSortedModules order, whose branch id equals the category
     * label ignoring case. Null modules and empty branch ids are skipped, and null is returned if
     * nothing matches.
     */
    private ModuleObject findModuleByCode(AppData app, ProductInfo info){

        ModuleObject result = null;
        List<ModuleObject> modules = app.getSortedModules();
        if(modules!= null && !modules.isEmpty()){
            for (int i=0; i<modules.size(); i++) {
                ModuleObject module = modules.get(i);
                if(module!=null){
                    String branchId = module.getBranchId();
                    if(!TextUtils.isEmpty(branchId) && branchId.equalsIgnoreCase(info.getLabel())){
                        result = module;
                        break;
                    }
                }
            }
        }
        return result;

    }
    /**
     * Returns -1 for codes not listed. itemCode must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    private int getModuleIcon(String itemCode){
        int res = -1;

        switch (itemCode){

            case "0058":
                res = R.drawable.chatbot_user;
                break;
            case "0059":
                res = R.drawable.chatbot_cyber_risk;
                break;


            case "0060":
            case "1061":
                res = R.drawable.chatbot_casa;
                break;
            case "0061":
                res = R.drawable.chatbot_casa_vacanze;
                break;
            case "0057":
            case "1512":
                res = R.drawable.chatbot_famiglia;
                break;
            case "0031":
                res = R.drawable.chatbot_catastrofi_naturali;
                break;
            case "0511":
                res = R.drawable.chatbot_animali;
                break;
            case "0510":
                res = R.drawable.chatbot_sport;
                break;

        }

        return res;
    }



    /**
     * Matches the id against the names of the previous step's widget items, ignoring case; an
     * empty id matches items with an empty name. There is no break, so the last match wins. The
     * method falls back to the session's current module when nothing matches.
     */
    private ModuleObject findSelectedModule(AppData app, String moduleId){
        ModuleObject result = null;
        List<StatefulItem> items = app.getWidgetItems();
        if (items != null && items.size() > 0) {
            for (StatefulItem item:items) {
                String selectedItemId = item.getName();
                if (!TextUtils.isEmpty(selectedItemId) && !TextUtils.isEmpty(moduleId) && selectedItemId.equalsIgnoreCase(moduleId)) {
                    result = (ModuleObject) item.getExtra();
                } else if (TextUtils.isEmpty(selectedItemId) && TextUtils.isEmpty(moduleId)) {
                    result = (ModuleObject) item.getExtra();
                }
            }

        }

        if(result==null){
            result = app.getCurrentModule();
        }

        return result;
    }

    /**
     * Works the same way as findSelectedModule but reads the item's value as a ProductInfo, and
     * falls back to the session's current config.
     */
    private ProductInfo findSelectedCategory(AppData app, String moduleId){
        ProductInfo result = null;
        List<StatefulItem> items = app.getWidgetItems();
        if (items != null && items.size() > 0) {
            for (StatefulItem item:items) {
                String selectedItemId = item.getName();
                if (!TextUtils.isEmpty(selectedItemId) && !TextUtils.isEmpty(moduleId) && selectedItemId.equalsIgnoreCase(moduleId)) {
                    result = (ProductInfo) item.getValue();
                } else if (TextUtils.isEmpty(selectedItemId) && TextUtils.isEmpty(moduleId)) {
                    result = (ProductInfo) item.getValue();
                }
            }

        }

        if(result==null){
            result = app.getCurrentConfig();
        }

        return result;
    }

    /**
     * Returns 0 for codes not listed; callers check for 0 before calling getString.
     */
    private int getModuleTitle(String itemCode){
        int res = 0;

        switch (itemCode){

            case "0058":
                res = R.string.person_toolbar_module_title;
                break;
            case "0059":
                res = R.string.cyber_risk_toolbar_module_title;
                break;

            case "0060":
            case "1061":
                 res = R.string.home_toolbar_module_title;
                break;
            case "0061":
                res = R.string.second_home_toolbar_module_title;
                break;
            case "0057":
            case "1512":
                res = R.string.family_toolbar_module_title;
                break;
            case "0031":
                res = R.string.natural_disaster_toolbar_module_title;
                break;
            case "0511":
                res = R.string.pet_toolbar_module_title;
                break;
            case "0510":
                res = R.string.sport_toolbar_module_title;
                break;


        }

        return res;

    }

    private int getModuleOptionTitle(String itemCode){
        int res = 0;

        switch (itemCode){

            case "0058":
                res = R.string.chat_module_option_title_person;
                break;
            case "0059":
                res = R.string.chat_module_option_title_cyber_risk;
                break;

            case "0060":
            case "1061":
                res = R.string.chat_module_option_title_home;
                break;
            case "0061":
                res = R.string.chat_module_option_title_home_second;
                break;
            case "0057":
            case "1512":
                res = R.string.chat_module_option_title_family;
                break;
            case "0031":
                res = R.string.chat_module_option_title_disaster;
                break;
            case "0511":
                res = R.string.chat_module_option_title_pet;
                break;
            case "0510":
                res = R.string.chat_module_option_title_sport;
                break;
        }

        return res;
    }

    /**
     * Always returns a list, which is empty when nothing matches. Every sorted module must have a
     * non-null branch id, since equalsIgnoreCase is called on it.
     */
    private List<ModuleObject> filterModules(AppData app, String moduleCode){

        List<ModuleObject> result = new ArrayList<>();

        List<ModuleObject> modules = app.getSortedModules();
        if(modules!=null && modules.size()>0){
                for (ModuleObject module: modules) {
                    if(module.getBranchId().equalsIgnoreCase(moduleCode)){
                        result.add(module);
                    }
                }
            }



        return result;




    }

    /**
     * A code without an option title inserts an empty string into the answer format.
     */
    private String buildUserAnswer(String code){

        int optionTitleRes = getModuleOptionTitle(code);
        return MainApplication.getInstance().getString(R.string.chat_module_option_user_answer_format_android,
                optionTitleRes != 0 ? MainApplication.getInstance().getString(optionTitleRes) : "");
    }


    /**
     * Returns null for any id other than "1000" or "1001"; buildObservable takes that as the
     * signal to go on to buildNextStep. The title set here decides later whether hasAnswers and
     * the house and pet builders apply the voucher filter.
     */
    private Observable<Resource<ChatFragmentViewModel.ChatPayload>> handleSelection(AppData app,String moduleId){

        Observable<Resource<ChatFragmentViewModel.ChatPayload>> result = null;

        if("1000".equalsIgnoreCase(moduleId) || "1001".equalsIgnoreCase(moduleId)) {

            if ("1001".equalsIgnoreCase(moduleId)) {
                app.setModuleTitle("IoT");
            } else {
                app.setModuleTitle("Insurance");
            }

            ChatFragmentViewModel.ChatPayload goNextEvent = new ChatFragmentViewModel.ChatPayload();

            goNextEvent.setItems(buildCategoryOptions(app));
            goNextEvent.setAttachment(new ChoiceItem(false, "",
                    MainApplication.getInstance().getString(R.string.chat_bot_question_which_module)));
            goNextEvent.setCount(1);
            SessionHolder.getInstance().setSession(app);
            // The single option's name is its category label, and that label is passed on as the
            // step-1 id.
            if(goNextEvent.getItems().size()==1){
                // nel caso in cui vi sia una sola opzione, passo subito al livello successivo
                result = buildNextStep(app, goNextEvent.getItems().get(0).getName(),1);

            }else {

                result = Observable.just(Resource.success(goNextEvent));
            }
        }

        return result;
    }

    /**
     * There are three branches. Step 1 with a category other than "0059", "0057" or "1512" lists
     * that category's modules and sets count 2. Any other step below 3 fetches use cases
     * asynchronously and sets count 3. Step 3 or later resolves the chosen use case into the
     * session.
     */
    private Observable<Resource<ChatFragmentViewModel.ChatPayload>> buildNextStep(final AppData app, String moduleId, int currentStep){

        Observable<Resource<ChatFragmentViewModel.ChatPayload>>  result = null;

        final ProductInfo productInfo = findSelectedCategory(app, moduleId);
        final ModuleObject selectedModule = findSelectedModule(app, moduleId);


        String npc = app.getSerialNumber();
        // The customer id is null when the session has no context info.
        String customerId = app.getContextInfo()!=null?app.getContextInfo().getFiscalCode():null;
        String country = app.getModuleTitle();
        String msisdn = app.getDeviceId();



        // These stay empty strings when no module was selected, and are sent to the repository as
        // they are.
        String moduleUid = "";
        String moduleName = "";
        if(selectedModule!=null){
            moduleUid = selectedModule.getModuleId();
            moduleName = selectedModule.getBranchId();
        }


        Observable.just(Resource.errorWithData("Can't load chatbot", null, null));




        if(currentStep==1 && !moduleId.equalsIgnoreCase("0059")  // tutti i prodotti tranne cyber risk e famiglia
                && !moduleId.equalsIgnoreCase("0057") // non famiglia
             && !moduleId.equalsIgnoreCase("1512")
        ) {

            ChatFragmentViewModel.ChatPayload goNextEvent2 = new ChatFragmentViewModel.ChatPayload();

            goNextEvent2.setCount(2);
            if (moduleId.equalsIgnoreCase("0058")     // PERSONA
                    || moduleId.equalsIgnoreCase("0510")) {    //SPORT

                List<ModuleObject> modulesWithCode = filterModules(app, moduleId);
                List<StatefulItem> items =
                        buildPersonItems(modulesWithCode, productInfo);
                goNextEvent2.setItems(items);

            } else if (moduleId.equalsIgnoreCase("0060")     // CASA
                    || moduleId.equalsIgnoreCase("1061") // CASA 2
                    || moduleId.equalsIgnoreCase("0061")     // CASA VACANZE
                    || moduleId.equalsIgnoreCase("0031")  // CATASTROFI NATURALI
            ) {

                List<ModuleObject> modulesWithCode = filterModules(app, moduleId);
                List<StatefulItem> items =
                        buildModuleItems(modulesWithCode, productInfo, "Insurance".equalsIgnoreCase(app.getModuleTitle()));
                goNextEvent2.setItems(items);

            } else if (moduleId.equalsIgnoreCase("0511")) {  //ANIMALE

                List<ModuleObject> modulesWithCode = filterModules(app, moduleId);
                List<StatefulItem> items =
                        buildPetItems(modulesWithCode, productInfo, "Insurance".equalsIgnoreCase(app.getModuleTitle()));
                goNextEvent2.setItems(items);
            }


            int optionTitleRes = getModuleTitle(moduleId);
            goNextEvent2.setAttachment(new ChoiceItem(false, "",
                    String.format(MainApplication.getInstance().getString(R.string.chat_bot_question_module_part_format_android),
                            optionTitleRes != 0 ? MainApplication.getInstance().getString(optionTitleRes) : "")));
            result = Observable.just(Resource.success(goNextEvent2));

            // With no module options the flow skips to the use-case fetch with an empty id.
            // findSelectedCategory and findSelectedModule then match items with an empty name, or
            // fall back to the session.
            if (goNextEvent2.getItems().isEmpty()) {

                result = buildNextStep(app, "", 2);

            } else if (goNextEvent2.getItems().size() <= 1) {
                // nel caso in cui vi sia un solo menu di livello 2, passo subito al livello 3
                app.setWidgetItems(goNextEvent2.getItems());
                SessionHolder.getInstance().setSession(app);
                result = buildNextStep(app, goNextEvent2.getItems().get(0).getName(), 2);

            }

        }else if(currentStep<3){

            // Labels are cleared before the use-case fetch.
            app.setLabels(new ArrayList<>());
            SessionHolder.getInstance().setSession(app);
            result = UseCaseRepository.getInstance().getUseCases(app.getUserId(),npc, customerId, country,
                        msisdn, moduleUid, moduleName, "", "CI").flatMap(response -> {

                                ChatFragmentViewModel.ChatPayload goNextEvent3 = new ChatFragmentViewModel.ChatPayload();
                                if (response.status == Resource.ResourceStatus.SUCCESS) {
                                    goNextEvent3.setAttachment(new ChoiceItem(false, "",
                                            MainApplication.getInstance().getString(R.string.chat_bot_question_generic)));
                                    goNextEvent3.setItems(buildUseCaseItems(response.data, productInfo, selectedModule));

                                    // The session is read again inside the callback, so the use
                                    // cases are stored on whatever session is current when the
                                    // response arrives.
                                    AppData currentApp = SessionHolder.getInstance().getSession();
                                    currentApp.setUseCases(response.data);
                                    SessionHolder.getInstance().setSession(currentApp);
                                }


                                // The count is set whatever the status; copyWith keeps the
                                // response's status alongside the new payload.
                                goNextEvent3.setCount(3);
                                return Observable.just(Resource.copyWith(response, goNextEvent3));
                        });
        }else {


            ChatFragmentViewModel.ChatPayload goNextEvent4 = new ChatFragmentViewModel.ChatPayload();
            AppData session = SessionHolder.getInstance().getSession();
            List<UseCaseListItem> list = session.getUseCases();
            StatefulItem contact = new StatefulItem();
            PolicyItem policyItem = new PolicyItem();
            policyItem.setNpc(npc);
            policyItem.setPolicyGroupItemId(country);

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    UseCaseListItem selected = list.get(i);
                    // This is an exact, case-sensitive comparison, unlike the case-insensitive id
                    // matching used elsewhere in the class.
                    if (selected.getUsecaseId().equals(moduleId)) {
                        UseCaseDraftEntry useCaseDraftEntry = new UseCaseDraftEntry();
                        useCaseDraftEntry.setUsecaseId(selected.getUsecaseId());
                        useCaseDraftEntry.setUsecaseValue(selected.getUsecaseValue());
                        int ord;
                        try {
                            // A use-case order that is not a number is logged and stored as 0.
                            ord = Integer.valueOf(selected.getUsecaseOrder());
                        } catch (Exception e) {
                            Log.e(LOG_TAG,"Can't parse usecase ored index");
                            ord = 0;
                        }
                        useCaseDraftEntry.setUsecaseOrder(ord);
                        useCaseDraftEntry.setDraftKey(msisdn);
                        useCaseDraftEntry.setUseCase(policyItem);

                        session.setAuthInfo(useCaseDraftEntry);
                        // A session identity is required here, although the customer id above
                        // tolerates a missing profile.
                        PolicyItemWrapper regionInfo = FnolRepository.getInstance().findDraft(
                                useCaseDraftEntry.getSendId(), useCaseDraftEntry.getMessage(),
                                session.getContextInfo().getHeading(), session.getSerialNumber()
                        );

                        // findDraft can return null; the last SensorConfig argument records
                        // whether a draft was found.
                        if(regionInfo!=null){
                            regionInfo.setPolicyItem(policyItem);
                        }
                        session.setCurrentModule(selectedModule);
                        session.setCurrentConfig(productInfo);
                        session.setRegionInfo(regionInfo);
                        SessionHolder.getInstance().setSession(session);

                        contact.setState(new SensorConfig(
                                useCaseDraftEntry.getSendId(),
                                npc,
                                msisdn,
                                "ITALIA",
                                country,
                                regionInfo!=null
                        ));
                        break;
                    }
                }
            }

            // If no use case matches moduleId, the contact stays an empty StatefulItem with no
            // state.
            goNextEvent4.setContact(contact);
            goNextEvent4.setAttachment(new ChoiceItem());
            goNextEvent4.setFlagged(true);

            result = Observable.just(Resource.success(goNextEvent4));

        }

        return result;
    }



    /**
     * Builds one option per ProductInfo in getStatesById, keeping only those for which hasAnswers
     * is true. The label serves as the item id, the icon and title come from the code tables, and
     * the extra is the first matching module, which may be null. The list is then replaced by what
     * ModuleRegistry.collectItems returns with both flags false.
     */
    private List<StatefulItem> buildCategoryOptions(AppData app){
        List<StatefulItem> items = new ArrayList<>();
        Collection<ProductInfo> statesById = app.getStatesById().values();
        if (statesById != null && statesById.size() > 0) {


            for (ProductInfo p : statesById) {

                ModuleObject module = findModuleByCode(app, p);
                String optionTitle = "";
                int optionTitleRes = getModuleOptionTitle(p.getLabel());
                optionTitle = optionTitleRes != 0 ? MainApplication.getInstance().getString(optionTitleRes) : "";
                if(hasAnswers(app,p.getLabel())){
                    StatefulItem item = new StatefulItem(p.getLabel(),
                            getModuleIcon(p.getLabel()),
                            optionTitle,
                            buildUserAnswer(p.getLabel()),
                            p,
                            module);
                    items.add(item);
                }
            }
            items = ModuleRegistry.getInstance().collectItems(items, false, false);
        }
        return items;
    }









    private List<StatefulItem> buildUseCaseItems(List<UseCaseListItem> modules, ProductInfo productInfo, ModuleObject optinalModule){
        List<StatefulItem> items = new ArrayList<>();
        if(modules!=null && modules.size()>0){
            // Sorts the caller's list in place. In the fetch branch that list is response.data,
            // which is also stored in the session, so the stored use cases end up in the same
            // order. An order that cannot be parsed counts as 0, so the orders "2", "x", "1" sort
            // as x, 1, 2.
            Collections.sort(modules, (UseCaseListItem o1, UseCaseListItem o2) -> {
                long order1 = 0;
                try {
                    order1 = Integer.parseInt(o1.getUsecaseOrder());
                } catch (Exception e) {
                    Log.e(LOG_TAG,"Can't parse usecase ord index");
                }

                long order2 = 0;
                try {
                    order2 = Integer.parseInt(o2.getUsecaseOrder());
                } catch (Exception e) {
                    Log.e(LOG_TAG,"Can't parse usecase ord index");
                }

                return Long.compare(order1,order2);
            });
            for (UseCaseListItem module:modules) {

                // Use-case items have no icon (-1) and use usecaseValue as both label and answer.
                items.add(new StatefulItem(module.getUsecaseId(),
                        -1,
                        module.getUsecaseValue(),
                        module.getUsecaseValue(),
                        productInfo,
                        optinalModule));
                }


        }
        return items;
    }

    /**
     * A null Bundle leaves step 0 and an empty id. When a response list is present, it must have
     * an entry at index currentStep, or get throws.
     */
    @Override
    protected Observable<Resource<ChatFragmentViewModel.ChatPayload>> buildObservable(Bundle requestValues) {


        String moduleId = "";
        int currentStep = 0;

        if(requestValues!=null){
            currentStep = requestValues.getInt("RetrieveChatUC.Bundle.Step");
            List<String> list = requestValues.getStringArrayList("RetrieveChatUC.Bundle.ResponseList");
            if(list!=null && !list.isEmpty()){
                moduleId = list.get(currentStep);
            }else {
                moduleId = requestValues.getString("RetrieveChatUC.Bundle.MessageId");
            }

        }

        final AppData app = SessionHolder.getInstance().getSession();

        Observable<Resource<ChatFragmentViewModel.ChatPayload>> result = null;
        // Step 0 with an id other than "1000" or "1001" falls through to buildNextStep, which
        // sends it to the use-case fetch branch.
        result = handleSelection(app,moduleId);

        if(result==null) {
            result = buildNextStep(app,moduleId, currentStep);
        }

        final AppData finalApp = app;
        // Each emission stores its items as the widget items of the session captured at the start
        // of the call and saves that session. Later steps depend on this to resolve the user's
        // pick.
        return result.doOnNext((data)->{
            if(data.data!=null) {
                finalApp.setWidgetItems(data.data.getItems());
            }
            SessionHolder.getInstance().setSession(finalApp);
        });


    }


}
