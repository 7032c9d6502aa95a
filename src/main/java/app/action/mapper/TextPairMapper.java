/*
 * Builds an ok/ko result holder from the step's texts and several form values. Value 4 is passed
 * on as the code, values 27 and 28 are joined into a date-time, and a mismatch flag comes from
 * comparing values 9 and 19.
 */
package app.action.mapper;

import app.session.store.FormContext;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.viewholder.OkKoViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class TextPairMapper extends BaseMapper {

    @Override
    public ViewProperties map(FormContext formContext, DetailStep step, boolean inSummary) {
        final ViewProperties vp = super.map(formContext, step, inSummary);

        String otp1 = formContext.getValue(4, String.class);
        String otp2 = formContext.getValue(9, String.class);
        String otp2_2 = formContext.getValue(19, String.class);
        String date = formContext.getValue(27, String.class);
        String time = formContext.getValue(28, String.class);
        // Missing parts are dropped: date "d" and time "t" give "d t", either one alone gives just
        // that one, and neither gives an empty string.
        String dateTime = date == null ? (time == null ? "" : time) : (time == null ? date : date + " " + time);

        // se uno dei due valori manca, li considero uguali
        boolean equals = false;
        // The comparison ignores case, so values "ab" and "AB" give no mismatch.
        if (otp2 != null && !otp2.isEmpty() && otp2_2 != null && !otp2_2.isEmpty()) {
            equals = otp2.equalsIgnoreCase(otp2_2);
        }
        else {
            equals = true;
        }

        OkKoViewPropertyHolder holder = new OkKoViewPropertyHolder();
        holder.setTextOk(step.getOkText());
        holder.setTextKo(step.getKoText());
        final String itemId = step.getItemId();
        holder.setItemId(itemId);
        holder.setOtp(otp1);
        holder.setDateTime(dateTime);
        // The mismatch flag is true only when both values are present, non-empty and different.
        holder.setMismatch(!equals);
        holder.setType(step.getType());
        holder.setTypeEmail(step.getTypeEmail());

        vp.addHolder(holder);
        return vp;
    }
}
