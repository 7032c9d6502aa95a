/*
 * Builds a ClaimReport from one stored form answer. It looks up the UserInput stored under the
 * given result code, and if that input's data is an Incident, one helper mapper fills one section
 * of the report. The mapping from kind to section is: 2 to geolocalization, 9 to geolocator, 3 to
 * photos, 4 to witness, 5 to coverage and 6 to noModuloCai. The report is created only once a
 * helper returns something usable.
 */
package cra.sysdata.com.craapp.assistance.request;

import com.zennevia.extmodule_network_aznow.model.Accident;
import com.zennevia.extmodule_network_aznow.model.AgencyOfficeItem;
import com.zennevia.extmodule_network_aznow.model.Attachment;
import com.zennevia.extmodule_network_aznow.model.ClaimReport;
import com.zennevia.extmodule_network_aznow.model.DamageReport;
import com.zennevia.extmodule_network_aznow.model.InsuredVehicle;
import com.zennevia.extmodule_network_aznow.model.Location2;

import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.UserInput;

import java.util.List;

final class ResponseMapper {
    /**
     * Returns null when the form is null, when no input exists for resultCode, when its data is
     * null or not an Incident, when the kind is not one of the six handled values, or when the
     * chosen helper yields nothing.
     */
    public static ClaimReport mapToResult(FormContext form, int resultCode) {

        ClaimReport result = null;

        if(form!=null) {
            UserInput userInput = form.getInput(resultCode);
            if(userInput!=null){
                Object entry = userInput.getData();
                if(entry!=null){
                    if(entry instanceof Incident){
                        Incident incident = (Incident) entry;
                        // the entry type code selects which section of the report gets filled
                        if(incident.getKind() == 2){
                            Location2 details = DetailEntryMapper.mapDetails(form, incident);
                            if(details!=null){
                                // Creating the report only here means a helper that returns null
                                // leaves the result null rather than an empty ClaimReport.
                                if(result==null){
                                    result = new ClaimReport();
                                }
                                result.setGeolocalization(details);
                            }
                        }else if(incident.getKind() == 9){
                            AgencyOfficeItem officeItem = ReportEntryMapper.mapReportEntry(form, incident);
                            if(officeItem!=null){
                                if(result==null){
                                    result = new ClaimReport();
                                }
                                result.setGeolocator(officeItem);
                            }
                        }else if(incident.getKind() == 3){
                            List<Attachment> list = PhotoListMapper.mapPhotos(form, incident);
                            // An empty photo list counts the same as null, so a report is never
                            // returned with an empty photos section.
                            if(list!=null && list.size()>0){
                                if(result==null){
                                    result = new ClaimReport();
                                }
                                result.setPhotos(list);
                            }

                        }else if(incident.getKind() == 4){
                            Accident accident = ReportMapper.buildReport(form, incident);
                            if(accident!=null){
                                if(result==null){
                                    result = new ClaimReport();
                                }
                                result.setWitness(accident);
                            }

                        }else if(incident.getKind() == 5){
                            List<InsuredVehicle> list = PhoneListMapper.mapPhones(form, incident);
                            if(list!=null && list.size()>0){
                                if(result==null){
                                    result = new ClaimReport();
                                }
                                result.setCoverage(list);
                            }


                        }else if(incident.getKind() == 6){
                            DamageReport damageReport = AddressEntryMapper.mapAddress(form, incident);
                            if(damageReport!=null){
                                if(result==null){
                                    result = new ClaimReport();
                                }
                                result.setNoModuloCai(damageReport);
                            }
                        }
                    }
                }
            }
        }
        // At most one section is set, because exactly one kind branch can run per call.
        return result;
    }
}
