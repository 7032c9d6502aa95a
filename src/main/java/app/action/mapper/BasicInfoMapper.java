/*
 * Maps a use case into a fresh ViewProperties holding one basic-info holder with its type, its use
 * case and its item id as title; it starts from an empty result and ignores the form context and
 * summary flag.
 */
package app.action.mapper;

import app.session.store.FormContext;
import app.session.store.InputResolver;
import com.zennevia.extmodule_network_aznow.model.Usecase;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.BasicInfoViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

public class BasicInfoMapper implements InputResolver<ViewProperties,Usecase> {
    @Override
    public ViewProperties map(FormContext formContext, Usecase action, boolean inSummary) {
        ViewProperties vp = new ViewProperties();
        BasicInfoViewPropertyHolder h = new BasicInfoViewPropertyHolder();
        h.setType(action.getType());
        h.setUsecase(action.getUsecase());
        h.setTitle(action.getItemId());
        vp.addHolder(h);
        return vp;
    }
}
