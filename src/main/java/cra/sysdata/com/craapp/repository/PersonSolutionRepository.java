/*
 * Builds the person-module product catalogue from three JSON files bundled as assets, with no
 * network call. One shared instance comes from getInstance. getPersonSolutions parses each file
 * with Gson into a Product and emits the list once.
 */
package cra.sysdata.com.craapp.repository;

import com.google.gson.Gson;

import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.AssetReader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PersonSolutionRepository extends BaseRepository {
    private static PersonSolutionRepository instance;

    private PersonSolutionRepository() {
    }

    public static PersonSolutionRepository getInstance() {
        if (instance == null)
            instance = new PersonSolutionRepository();
        return instance;
    }

    public Observable<List<Product>> getPersonSolutions() {
        List<Product> productList = new ArrayList<>();

        // The files are read and parsed eagerly when the method is called, in this order, which is
        // the order of the three emitted products.
        Product product = new Gson().fromJson(AssetReader.readAsset("module/person/modulePersona_solution_assistenza_infortuni.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/person/modulePersona_solution_infortuni_gravi.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/person/modulePersona_solution_rimborso_spese.json"), Product.class);
        productList.add(product);
        return Observable.just(productList);
    }
}
