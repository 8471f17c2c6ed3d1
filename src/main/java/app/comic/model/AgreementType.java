/*
 * Plain enum naming when agreement is asked: age check or required consent.
 */
package app.comic.model;

public enum AgreementType {

    // 年齢制限の確認時。
    AGE_RESTRICTIONS,

    // 必須の同意時。
    AGREEMENT_REQUIRED,
}
