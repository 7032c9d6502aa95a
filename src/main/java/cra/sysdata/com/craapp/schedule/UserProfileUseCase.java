/*
 * Builds a read-only profile snapshot from fields of the shared session. buildUseCaseObservable
 * reads seven AppData getters and passes them by position into UserProfile2, then emits the result
 * as a success. These session fields are the ones SaveScheduleUseCase fills, so data flows from
 * schedule item to session to profile.
 */
package cra.sysdata.com.craapp.schedule;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class UserProfileUseCase extends BaseUseCase<Resource<UserProfileUseCase.UserProfile2>> {

    public UserProfileUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    @Override
    protected Observable<Resource<UserProfile2>> buildUseCaseObservable(Bundle extras) {

        SessionHolder sessionHolder = SessionHolder.getInstance();
        AppData session = sessionHolder.getSession();

        // Mapping by position: street address becomes name, fax is passed and dropped, mobile
        // becomes surname, website becomes city, city becomes address, country becomes phone and
        // county becomes email. Traced from SaveScheduleUseCase, the item's title ends up as name
        // and its formatted date as phone.
        UserProfile2 item = new UserProfile2(
                session.getStreetAddress(),
                session.getFax(),

                session.getMobile(),
                session.getWebsite(),
                session.getCity(),

                session.getCountry(),
                session.getCounty()
        );

        return Observable.just(Resource.success(item));
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the UserProfileUseCase that
     * created it. Its constructor is package-private.
     */
    public class UserProfile2 {
        private String name;
        private String surname;

        private String city;
        private String address;
        private String phone;
        private String email;

        // the second value is accepted but not stored
        UserProfile2(String name, String fax, String surname, String city, String address, String phone, String email) {
            this.name = name;
            this.surname = surname;
            this.city = city;
            this.address = address;
            this.phone = phone;
            this.email = email;
        }

        public String getSurname() {
            return surname;
        }

        public String getCity() {
            return city;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
