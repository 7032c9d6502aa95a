/*
 * Prepares the pet onboarding flow from the session. It builds an onboarding state listing the
 * pets whose configuration has no collar colour, seeds it with the colour indexes already in use,
 * and stores it in the session. The emitted Boolean is true when at least one non-null pet
 * configuration lacks a collar colour. When it is false and a device id was passed, that device
 * and module become the session's current pet. SaveSessionPetDataUseCase and
 * ClearPetOnBoardingUseCase later read the stored state.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;

import com.zennevia.cra.widget.model.PetRoutine;
import com.zennevia.cra.widget.model.PetStatusCard;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetProperty;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.pet.Pet;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.PetUtils;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleOnBoardingFragmentViewModel.PetOnBoardingState;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShowPetOnBoardingUseCase extends BaseUseCase<Resource<Boolean>> {
    
    /**
     * Turns a yyyy-MM-dd birth date into whole years as a string; null or empty input gives an
     * empty string.
     */
    private String formatAge(String birthDate) {

        if(!TextUtils.isEmpty(birthDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dob = new Date();
            try {
                // On a parse failure, dob stays at the current time, which yields an age of 0.
                dob = sdf.parse(birthDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar dobCalendar = Calendar.getInstance();
            dobCalendar.setTime(dob);
            Calendar today = Calendar.getInstance();

            // A date after now throws IllegalArgumentException, which is not caught here and
            // escapes load.
            if (dobCalendar.after(today)) {
                throw new IllegalArgumentException("You don't exist yet");
            }

            int todayYear = today.get(Calendar.YEAR);
            int dobYear = dobCalendar.get(Calendar.YEAR);
            int todayDayOfYear = today.get(Calendar.DAY_OF_YEAR);
            int dobDayOfYear = dobCalendar.get(Calendar.DAY_OF_YEAR);
            int todayMonth = today.get(Calendar.MONTH);
            int dobMonth = dobCalendar.get(Calendar.MONTH);
            int todayDayOfMonth = today.get(Calendar.DAY_OF_MONTH);
            int dobDayOfMonth = dobCalendar.get(Calendar.DAY_OF_MONTH);
            int age = todayYear - dobYear;

            // If birthday hasn't occurred yet this year, subtract 1.
            if (dobDayOfYear - todayDayOfYear > 3 || dobMonth > todayMonth) {
                age--;
            } else if (dobMonth == todayMonth && dobDayOfMonth > todayDayOfMonth) {
                age--;
            }
            return String.valueOf(age);
        }else
        {
            return "";
        }
    }


    /**
     * Builds one onboarding pet per property whose name maps to an id with a config that has no
     * collar color; pets that already have a color are left out. Selected index and collar color selector
     * position both start at -1.
     */
    private PetOnBoardingState buildPetModuleViewModel(AppData session) {
        List<Pet> pets = new ArrayList<>();
        Map<String,PetProperty> properties = session.getPetProperties();
        for (Map.Entry<String, PetProperty> entry : properties.entrySet()) {
            if(session.getVoucherIdsByModuleId().get(entry.getKey())!=null) {
                PetConfigurationPet configuration = session.getPetConfigs().get(session.getVoucherIdsByModuleId().get(entry.getKey()));
                if (configuration != null && TextUtils.isEmpty(configuration.getPetCollarColor())) {
                    // Species comes from the first two breed characters: "01", in any case, gives
                    // DOG and anything else gives CAT, so the breed must be at least two
                    // characters long.
                    PetStatusCard.PetType petType = (entry.getValue().getBreed().substring(0, 2).equalsIgnoreCase("01") ? PetStatusCard.PetType.DOG : PetStatusCard.PetType.CAT);
                    Pet.PetBuilder builder = new Pet.PetBuilder();
                    builder.setSelectedIndex(-1);
                    builder.setModuleId(entry.getKey());
                    builder.setDeviceId(configuration.getDeviceId());
                    // formatAge may throw for a birth date in the future, which aborts the whole
                    // build.
                    builder.setAgeText(formatAge(entry.getValue().getBirthDate()));
                    builder.setBreedDescription(entry.getValue().getBreedDescription());
                    builder.setSpecies(petType);
                    builder.setChipNumber(entry.getValue().getIdentificationNumber());
                    PetRoutine.Builder collarColorSelectorBuilder = new PetRoutine.Builder();
                    collarColorSelectorBuilder.setLabel("");
                    collarColorSelectorBuilder.setPosition(-1);
                    builder.setCollarColorSelector(collarColorSelectorBuilder.build());
                    builder.setSex(entry.getValue().getGender());
                    builder.setName(entry.getValue().getName());
                    pets.add(builder.build());
                }
            }
        }
        return new PetOnBoardingState(pets);
    }


    public ShowPetOnBoardingUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<Boolean>> load(Bundle params) {
        String selectedImei ="";
        String moduleId= "";
        if(params!=null)
        {
            selectedImei = params.getString("ShowPetOnBoardingUC.Bundle.DeviceId");
            moduleId=params.getString("ShowPetOnBoardingUC.Bundle.ModuleID");
        }
        final AppData session = SessionHolder.getInstance().getSession();
        SessionHolder.getInstance().setSession(session);
        Map<String, PetConfigurationPet> petConfigurations = session.getPetConfigs();
        // Collects one collar colour index, through PetUtils.getCollarColorIndex, per
        // configuration that has a colour; duplicates are kept.
        List<Integer> selectedIndexes = new ArrayList<>();
        Boolean needsToSendColoredOption = false;
        if(petConfigurations!=null && !petConfigurations.isEmpty())
        {
            for (PetConfigurationPet configuration : petConfigurations.values())
            {
                // Null configurations are skipped and count neither as coloured nor as needing a
                // colour.
                if(configuration!=null) {
                    if (!TextUtils.isEmpty(configuration.getPetCollarColor()))
                    {
                        selectedIndexes.add(PetUtils.getCollarColorIndex(configuration.getPetCollarColor()));
                    }
                    else
                    {
                        if(!needsToSendColoredOption) {
                            needsToSendColoredOption = true;
                        }
                    }
                }
            }
        }
        // The indexes are set and synced after the pet list is built, and the state is stored in
        // the session before the device selection below.
        PetOnBoardingState state =buildPetModuleViewModel(session);
        state.setSelectedIndexes(selectedIndexes);
        state.syncSelectedIndexes();
        session.setOnBoardingState(state);
        if(!needsToSendColoredOption) {// every pet already has a collar color
            // A null or empty device id leaves the session's pet code and pet id unchanged.
            if(!TextUtils.isEmpty(selectedImei))
            {
                session.setPetCode(selectedImei);
                session.setPetId(moduleId);
            }
        }
        SessionHolder.getInstance().setSession(session);
        // The caller receives true when colour selection is still needed. It receives false when
        // every non-null configuration already has a colour, or when the map is null or empty.
        return Observable.just(Resource.success(needsToSendColoredOption));
    }
}
