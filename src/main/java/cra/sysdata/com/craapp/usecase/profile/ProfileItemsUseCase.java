/*
 * Builds the profile's contact rows from the user cached by EventsRepository, looked up with the
 * session's username and serial number. Email comes before phone; each row is labelled with a
 * string resource and tagged with a type. The finished list is emitted once as a successful
 * Resource.
 */
package cra.sysdata.com.craapp.usecase.profile;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.models.User2;
import cra.sysdata.com.craapp.repository.EventsRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Contatti del profilo (email e telefono) letti dall'utente salvato per la sessione corrente. Un
 * contatto vuoto non compare; senza utente salvato la lista è vuota.
 */
public class ProfileItemsUseCase extends BaseUseCase<Resource<List<ProfileItemsUseCase.ProfileItem>>> {

    public ProfileItemsUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<List<ProfileItem>>> buildObservable(Bundle params) {
        List<ProfileItem> items = new ArrayList<>();
        AppData session = SessionHolder.getInstance().getSession();
        User2 user = null;
        // Both the session and its context info must be present for the lookup; otherwise user
        // stays null and the empty list is still emitted as a success, not an error.
        if (session != null && session.getContextInfo() != null) {
            user = EventsRepository.getInstance().getCachedUser(session.getContextInfo().getUsername(), session.getSerialNumber());
        }
        if (user != null) {
            MainApplication app = MainApplication.getInstance();
            if (!TextUtils.isEmpty(user.getEmail())) {
                items.add(new ProfileItem(app.getString(R.string.common_email), user.getEmail(), "email"));
            }
            if (!TextUtils.isEmpty(user.getPhoneNumber())) {
                // A null prefix is treated as empty so the text never starts with "null"; for
                // example, prefix "+39" and number "0612345" give "+390612345".
                String prefix = user.getPhoneNumberPrefix() != null ? user.getPhoneNumberPrefix() : "";
                items.add(new ProfileItem(app.getString(R.string.common_phone), prefix + user.getPhoneNumber(), "phone"));
            }
        }
        return Observable.just(Resource.success(items));
    }

    /**
     * Una riga di contatto: etichetta, valore e tipo (email o phone).
     */
    public static class ProfileItem {
        private final String label;
        /**
         * Holds the shown value for both types, so on an email row it is the address, not a
         * number.
         */
        private final String number;
        private final String type;

        public ProfileItem(String label, String number, String type) {
            this.label = label;
            this.number = number;
            this.type = type;
        }

        public String getLabel() {
            return label;
        }

        public String getNumber() {
            return number;
        }

        public String getType() {
            return type;
        }
    }
}
