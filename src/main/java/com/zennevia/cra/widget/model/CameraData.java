package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;

/**
 * Connection data of a home camera: its name, serial number, model, host address, user name and
 * access token.
 */
public class CameraData {
    public final ObservableField<String> deviceName = new ObservableField<>();
    public final ObservableField<String> serialNumber = new ObservableField<>();
    public final ObservableField<String> modelName = new ObservableField<>();
    public final ObservableField<String> hostAddress = new ObservableField<>();
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> accessToken = new ObservableField<>();
}
