/*
 * Maps a detail step to an assistance page. It takes the shared frame from BaseMapper and adds an
 * AssistanceViewPropertyHolder that carries the step's OK and KO texts and its type. The holder
 * also gets position, address, event name and phone number values read from numbered slots of the
 * form input.
 */
package app.action.mapper;

import app.session.store.FormContext;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.AssistanceViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class AlternateLocationMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext input, DetailStep model, boolean inSummary) {

        // The frame is built first, and the holder created here is attached as its content at the
        // end.
        ViewProperties parentResult = super.map(input, model, inSummary);
        AssistanceViewPropertyHolder result = new AssistanceViewPropertyHolder();

        result.setTextOk(model.getOkText());
        result.setTextKo(model.getKoText());
        // Type
        result.setType(model.getType());
        // Latitude, longitude and address
        Double latitude = input.getValue(2, Double.class);
        // Each slot is copied only when the input holds a value for it. A missing slot leaves the
        // holder's default rather than writing null.
        if (latitude != null) {
            result.setLatitude(latitude);
        }
        Double longitude = input.getValue(3, Double.class);
        if (longitude != null) {
            result.setLongitude(longitude);
        }
        String address = input.getValue(1, String.class);
        if (address != null) {
            result.setAddress(address);
        }
        String eventName = input.getValue(16, String.class);
        if (eventName != null) {
            result.setEventName(eventName);
        }

        String phoneNumber = input.getValue(24, String.class);
        if (phoneNumber != null) {
            result.setPhoneNumber(phoneNumber);
        }

        // The assistance holder replaces any content on the frame, and the frame is what callers
        // receive.
        parentResult.setContent(result);

        return parentResult;
    }
}
