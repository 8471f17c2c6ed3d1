/*
 * Mutable set of three flags recording whether the terms-of-service acceptance, privacy-policy
 * acceptance and birth year-month save succeeded, with value equality over all three. Each starts
 * false, Java's default for boolean fields.
 */
package app.purchase;

public final class UserAgreementApiStatus {

    public boolean isSuccessAcceptTermOfService;

    public boolean isSuccessAcceptPrivacyPolicy;

    public boolean isSucceedSaveBirthYM;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAgreementApiStatus)) {
            return false;
        }
        UserAgreementApiStatus userAgreementApiStatus = (UserAgreementApiStatus) obj;
        if (this.isSuccessAcceptTermOfService != userAgreementApiStatus.isSuccessAcceptTermOfService) {
            return false;
        }
        if (this.isSuccessAcceptPrivacyPolicy != userAgreementApiStatus.isSuccessAcceptPrivacyPolicy) {
            return false;
        }
        return this.isSucceedSaveBirthYM == userAgreementApiStatus.isSucceedSaveBirthYM;
    }

    @Override
    public final int hashCode() {
        // Flags count as 1 or 0 with the 31 multiplier; all three true gives (1*31+1)*31+1 = 993.
        // Because the fields are mutable, changing a flag changes the hash of an instance already
        // held in a hashed collection.
        int i2 = (this.isSuccessAcceptTermOfService ? 1 : 0) * 31;
        int i11 = (i2 + (this.isSuccessAcceptPrivacyPolicy ? 1 : 0)) * 31;
        return i11 + (this.isSucceedSaveBirthYM ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("UserAgreementApiStatus(isSuccessAcceptTermOfService=");
        sb2.append(this.isSuccessAcceptTermOfService);
        sb2.append(", isSuccessAcceptPrivacyPolicy=");
        sb2.append(this.isSuccessAcceptPrivacyPolicy);
        sb2.append(", isSucceedSaveBirthYM=");
        sb2.append(this.isSucceedSaveBirthYM);
        sb2.append(")");
        return sb2.toString();
    }
}
