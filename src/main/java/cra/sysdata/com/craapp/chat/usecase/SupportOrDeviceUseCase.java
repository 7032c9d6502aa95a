/*
 * Emits the fixed opening question of the chat together with a few session values. Its two options
 * carry the ids "1000" and "1001", the same ids that ChatUseCase.handleSelection handles first. No
 * network or session change takes place; the payload is built each time from a Section held by the
 * instance.
 */
package cra.sysdata.com.craapp.chat.usecase;

import android.os.Bundle;

import com.zennevia.cra.widget.utils.ChoiceItem;
import com.zennevia.cra.widget.utils.StatefulItem;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.network.model.Section;
import cra.sysdata.com.craapp.network.model.ServiceItem;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.viewmodel.ChatFragmentViewModel;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class SupportOrDeviceUseCase extends BaseUseCase<Resource<ChatFragmentViewModel.ChatPayload>> {


    /**
     * Built once when the instance is created, reading string resources through MainApplication,
     * so the application instance must already be available. The double-brace initializer fills an
     * anonymous ArrayList subclass.
     */
    private Section options = new Section(MainApplication.getInstance().getString(R.string.chat_enquiry_title_support_or_device),
            MainApplication.getInstance().getString(R.string.chat_bot_first_question),
            new ArrayList<ServiceItem>(){
                {add(new ServiceItem("1000",
                        MainApplication.getInstance().getString(R.string.chat_support_or_device_support_option_title),
                        -1,
                        MainApplication.getInstance().getString(R.string.chat_support_or_device_support_user_answer)));
                    add(new ServiceItem("1001",
                            MainApplication.getInstance().getString(R.string.chat_support_or_device_device_option_title),
                            -1,
                            MainApplication.getInstance().getString(R.string.chat_support_or_device_device_user_answer)));
                }
            });

    public SupportOrDeviceUseCase(Scheduler subscribeScheduler, Scheduler postExecutionScheduler) {
        super(subscribeScheduler, postExecutionScheduler);
    }




    private List<StatefulItem> toViewItems(List<ServiceItem> items){

        List<StatefulItem> widgetItems = new ArrayList<>();

        for (ServiceItem i:items) {
            // The ServiceItem getters go into the StatefulItem positionally, with getQuantity
            // filling the int icon slot (-1 for both options) and no value or extra.
            widgetItems.add(new StatefulItem(i.getName(), i.getQuantity(), i.getDescription(), i.getIconUrl(), null, null));
        }

        return widgetItems;
    }

    @Override
    protected Observable<Resource<ChatFragmentViewModel.ChatPayload>> buildObservable(Bundle requestValues) {

        AppData app = SessionHolder.getInstance().getSession();

        ChatFragmentViewModel.ChatPayload payload = new ChatFragmentViewModel.ChatPayload();
        payload.setItems(toViewItems(options.getItems()));
        payload.setAttachment(new ChoiceItem(false, null, options.getCode()));
        payload.setMessageId(options.getTitle());
        // The serial number, user id and pending-update flag come from the current session, which
        // must not be null.
        payload.setSubtitle(app.getSerialNumber());
        payload.setTitle(app.getUserId());
        payload.setEnabled(app.isPendingUpdate());



        return Observable.just(Resource.success(payload));

    }


}
