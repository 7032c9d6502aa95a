/*
 * Builds one Attachment for each incident photo URI that has a path, keeping the URI and naming
 * the attachment by the last path segment.
 */
package cra.sysdata.com.craapp.assistance.request;

import android.net.Uri;
import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.model.Attachment;

import app.incident.model.Incident;
import app.session.store.FormContext;

import java.util.ArrayList;
import java.util.List;

final class PhotoListMapper {

    public static List<Attachment> mapPhotos(final FormContext formContext, final Incident incidentData) {
        if (null == formContext || null == incidentData)
            return null;

        List<Uri> photoList = incidentData.getUris();

        if (null == photoList || photoList.size() <= 0)
            return null;

        List<Attachment> attachments = new ArrayList<>();
        // Counts only kept attachments, so skipped URIs do not use up an order number.
        int order = 0;

        for (Uri photoUri : photoList) {
            //ciascun elemento dell'attachment ha il file path
            List<String> uriSegmentList = photoUri.getPathSegments();
            // The file name is the last path segment; for example, a path /photos/img1.jpg gives
            // img1.jpg. A URI with no segments gives null and is skipped below.
            String fileName = (null != uriSegmentList && uriSegmentList.size() > 0 ?
                    uriSegmentList.get(uriSegmentList.size() - 1) : null
            );

            if (TextUtils.isEmpty(fileName))
                continue;

            Attachment attachment = new Attachment();

            attachment.setUri(photoUri);
            attachment.setFileName(fileName);
            attachment.setOrder(order++);

            attachments.add(attachment);
        }

        // Returns null instead of an empty list when no URI yields a file name.
        return attachments.isEmpty() ? null : attachments;
    }
}
