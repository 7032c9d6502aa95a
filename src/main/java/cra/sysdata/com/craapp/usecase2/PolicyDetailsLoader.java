/*
 * Loads the selected contract's policy and rebuilds the policy-related session state from it.
 * buildUseCaseObservable clears the old per-module maps, records the selected contract, then maps
 * each PolicyService result through applyPolicyDetails. That method fills tags, group lists,
 * per-branch product info, the pending-update flag and, through applyModuleFlags, the property and
 * voucher maps that ConfigStatusLoader and ModuleDetailsLoader iterate later.
 */
package cra.sysdata.com.craapp.usecase2;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.ContractObject;
import com.zennevia.extmodule_network_cra.cra.CoverageObject;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.Policy;
import com.zennevia.extmodule_network_cra.cra.PolicyDetails;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.PolicyService;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.ProductInfo;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PolicyDetailsLoader extends BaseUseCase<Resource<Boolean>> {
	public PolicyDetailsLoader(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	/**
	 * Runs before the new policy is read so that entries from a previously loaded policy do not
	 * stay in these maps; null maps are skipped.
	 */
	private void resetPolicySession() {
		/*
			reset the session data related to the policy details
		 */
		AppData appData = SessionHolder.getInstance().getSession();
		appData.setPendingUpdate(false);
		if(appData.getTagMap()!=null)
			appData.getTagMap().clear();
		if(appData.getGroupMap()!=null)
			appData.getGroupMap().clear();
		if(appData.getVoucherIdsByModuleId()!=null)
			appData.getVoucherIdsByModuleId().clear();
		if(appData.getPetProperties()!=null)
			appData.getPetProperties().clear();

		SessionHolder.getInstance().setSession(appData);
	}


	private Resource applyPolicyDetails(AppData appData, Resource<PolicyDetails> policyResource) throws Exception {
		policyResource = handleError(policyResource);

		if(policyResource.status == Resource.ResourceStatus.SUCCESS && policyResource.data!=null) {
			Policy policy = policyResource.data.getPolicy();
			// The LinkedHashMap keeps branch ids in first-seen order, and a repeated branch
			// replaces its value without moving.
			Map<String, ProductInfo> productTagEntries = new LinkedHashMap<String, ProductInfo>();
			List<ModuleObject> modules = policy.getModules();
			if (modules != null && !modules.isEmpty()) {
				int size = modules.size();
				for (int i = 0; i < size; i++) {
					ModuleObject module = modules.get(i);
					if (module != null) {
						// Premium is sticky per branch: once any module of the branch has state
						// exactly "ATTIVO" (case-sensitive here, unlike the coverage check), it
						// stays true. The description comes from the last module of that branch,
						// so states "ATTIVO" then any other state still give true.
						ProductInfo productInfo = productTagEntries.get(module.getBranchId());
						boolean isPremium = productInfo != null ? productInfo.isPremium() : false;
						isPremium = isPremium ? isPremium : (!TextUtils.isEmpty(module.getState()) && module.getState().equals("ATTIVO") ? true : false);
						productTagEntries.put(module.getBranchId(), new ProductInfo(module.getDescription(), isPremium, module.getBranchId()));
						List<String> tags = new ArrayList<>();
						List<String> notTags = new ArrayList<>();
						if (module.getCoverageItems() != null && !module.getCoverageItems().isEmpty()) {
							for (CoverageObject coverage : module.getCoverageItems()) {
								String state = coverage.getState();
								// Active coverages, ignoring case, go to the module's tag list and
								// other stated coverages to its group list; a null state goes to
								// neither.
								if (state != null) {
									if (state.equalsIgnoreCase("ATTIVO"))
										tags.add(coverage.getCoverId());
									else notTags.add(coverage.getCoverId());
								}
							}
						}
						appData.putTags(module.getModuleId(), tags);
						appData.putGroupList(module.getModuleId(), notTags);
						// Becomes true once any module has a non-empty voucher id and stays true;
						// resetPolicySession set it to false before this pass.
						appData.setPendingUpdate(appData.isPendingUpdate() ? true : !TextUtils.isEmpty(module.getVoucherId()));
						applyModuleFlags(module, appData);
					}
				}
			}
			appData.setStatesById(productTagEntries);
			appData.setModules(policy.getModules());
		}
		else {
			appData.setStatesById(null);
			appData.setModules(null);
		}
		SessionHolder.getInstance().setSession(appData);
		return Resource.copyWith(policyResource, appData.isActive());
	}

	/**
	 * Only branches 0511, 0060, 1061 and 0061 are recorded: 0511 stores the pet property, 0060 and
	 * 1061 the house property, and 0061 the secondary house property. Each of these with a
	 * non-empty voucher id is added to the voucher map under its module id.
	 */
	private void applyModuleFlags(final ModuleObject module, final AppData appData) {
		// stores the module properties according to its branch id
		if("0511".equalsIgnoreCase(module.getBranchId())||"0060".equalsIgnoreCase(module.getBranchId())||"1061".equalsIgnoreCase(module.getBranchId())||"0061".equalsIgnoreCase(module.getBranchId())){
			if("0511".equalsIgnoreCase(module.getBranchId())) {
				appData.putPetProperty(module.getModuleId(), module.getPetProperty());
			}
			if("0060".equalsIgnoreCase(module.getBranchId())||"1061".equalsIgnoreCase(module.getBranchId()))
				appData.putHouseProperty(module.getModuleId(), module.getHouseProperty());
			if("0061".equalsIgnoreCase(module.getBranchId()))
				appData.putSecondaryHouseProperty(module.getModuleId(), module.getHouseProperty());
			// ConfigStatusLoader and ModuleDetailsLoader iterate this voucher-id map.
			if(module.getVoucherId()!=null && !"".equalsIgnoreCase(module.getVoucherId()))
				appData.putVoucherId(module.getModuleId(), module.getVoucherId());
		}
	}

	@Override
	protected Observable<Resource<Boolean>> buildUseCaseObservable(Bundle bundle) {
		String deviceId = "";
		// Bundle.getString returns null for an absent key, and no contract id equals null, so no
		// contract is selected then.
		if(bundle!=null)
			deviceId = bundle.getString("RetrievePolicyDetailUC.Bundle.SelectedId");
		resetPolicySession();
		AppData appData = SessionHolder.getInstance().getSession();
		appData.setDeviceId(deviceId);
		List<ContractObject> contracts = appData.getContracts();
		if(contracts!=null && !contracts.isEmpty()){
			int size = contracts.size();
			for(int i = 0; i<size;i++){
				ContractObject contract = contracts.get(i);
				if(contract.getContractId().equalsIgnoreCase(deviceId)){
					appData.setContract(contract);
					break;
				}
			}
		}

		return PolicyService.getInstance().observePolicy().map(policy ->
				applyPolicyDetails(appData, policy));
	}
}
