package app.usecase;

import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GetEbookLicenseRequest {
   public final String contentItemId;
   public final boolean requestNewLicense;
   public final String welrezoId;

   /**
    * Argument order differs from field order, with welrezoId before requestNewLicense. welrezoId
    * may be null, which equals and hashCode both allow.
    */
   public GetEbookLicenseRequest(String contentItemId, String welrezoId, boolean requestNewLicense) {
      Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
      this.contentItemId = contentItemId;
      this.requestNewLicense = requestNewLicense;
      this.welrezoId = welrezoId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof GetEbookLicenseRequest)) {
         return false;
      }
      GetEbookLicenseRequest request = (GetEbookLicenseRequest) other;
      String otherContentItemId = request.contentItemId;
      if (!Intrinsics.areEqual(this.contentItemId, otherContentItemId)) {
         return false;
      }
      if (this.requestNewLicense != request.requestNewLicense) {
         return false;
      }
      if (!Intrinsics.areEqual(this.welrezoId, request.welrezoId)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Must stay consistent with equals over the same three fields. Example: (h*31 + 1)*31 + 0
      // for requestNewLicense true and a null welrezoId.
      int hash = this.contentItemId.hashCode() * 31;
      int flag = this.requestNewLicense ? 1 : 0;
      int combined = (hash + (flag != 0 ? 1 : flag)) * 31;
      String welrezoId = this.welrezoId;
      return combined + (welrezoId == null ? 0 : welrezoId.hashCode());
   }

   @Override
   public final String toString() {
      return HashUtils.appendToString(new StringBuilder("GetEbookLicenseRequest(contentItemId=").append(this.contentItemId)
            .append(", requestNewLicense=").append(this.requestNewLicense).append(", welrezoId="), this.welrezoId, ")");
   }
}
