// Stand-in for Play services' TelemetryData (outside code): the telemetry sent to the service,
// here its config version, written to a parcel.
package com.google.android.gms.common.internal;

import android.os.Parcel;

public final class TelemetryData {
    public final int version;

    public TelemetryData(int version) {
        this.version = version;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes the bare int; the real one writes a SafeParcelable with headers and method
        // invocations.
        dest.writeInt(version);
    }
}
