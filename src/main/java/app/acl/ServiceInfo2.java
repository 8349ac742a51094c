/*
 * Groups three ServiceInfo entries read from the JSON keys http_api, http_content and tcp; the
 * constructor lets only the tcp one be null. Parcelling writes the two required entries directly
 * with no marker, then a 0/1 marker and the tcp entry when present. ServiceInfoCreator mirrors
 * that order, and equals and hashCode combine all three fields.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ServiceInfo2 implements Parcelable {

    @SerializedName("http_api")
    public final ServiceInfo apiService;
    @SerializedName("http_content")
    public final ServiceInfo contentService;
    @SerializedName("tcp")
    public final ServiceInfo tcpService;

    public static final Creator<ServiceInfo2> CREATOR = new ServiceInfoCreator();

    public ServiceInfo2(ServiceInfo apiService, ServiceInfo contentService, ServiceInfo tcpService) {
        // These two are required because writeToParcel calls them with no presence marker and no
        // null guard; tcpService may be null.
        Objects.requireNonNull(apiService, "apiService");
        Objects.requireNonNull(contentService, "contentService");
        this.apiService = apiService;
        this.contentService = contentService;
        this.tcpService = tcpService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        // No marker comes before the two required entries, so the reader takes them as present.
        // Only tcpService carries a 0/1 marker.
        this.apiService.writeToParcel(parcel, 0);
        this.contentService.writeToParcel(parcel, 0);
        ServiceInfo tcpService = this.tcpService;
        if (tcpService != null) {
            parcel.writeInt(1);
            tcpService.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ServiceInfo2) {
            ServiceInfo2 serviceInfoResp = (ServiceInfo2) obj;
            return Objects.equals(this.apiService, serviceInfoResp.apiService) &&
                Objects.equals(this.contentService, serviceInfoResp.contentService) &&
                Objects.equals(this.tcpService, serviceInfoResp.tcpService);
        }
        return false;
    }

    @Override
    public int hashCode() {
        ServiceInfo apiService = this.apiService;
        // Because of the null checks, a null field adds 0 before the next multiply by 31, so the
        // hash stays defined for any field values.
        int hashWithApi = (apiService != null ? apiService.hashCode() : 0) * 31;
        ServiceInfo contentService = this.contentService;
        int hashWithContent = (hashWithApi + (contentService != null ? contentService.hashCode() : 0)) * 31;
        ServiceInfo tcpService = this.tcpService;
        return hashWithContent + (tcpService != null ? tcpService.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ServiceInfoResp(apiService=");
        sb.append(this.apiService);
        sb.append(", contentService=");
        sb.append(this.contentService);
        sb.append(", tcpService=");
        sb.append(this.tcpService);
        sb.append(")");
        return sb.toString();
    }

    public static final class ServiceInfoCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            // The first two reads fill apiService and contentService in written order. The third
            // argument reads the marker first, and a 0 leaves tcpService null.
            return new ServiceInfo2(
                ServiceInfo.CREATOR.createFromParcel(parcel),
                ServiceInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(parcel) : null
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new ServiceInfo2[size];
        }
    }
}
