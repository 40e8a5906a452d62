/*
 * Models the publisher of a listing as parsed by fastjson from a response's poster object:
 * identity and contact fields, verification and status flags, a job count and timestamps. Two
 * display helpers sit on top. getZqhJobCount wraps infoCount in a sentence, and getZqhPosterName
 * picks which name field to show by switching posterType against the private PosterType constants.
 * Timestamps and creditAmount are held as strings, matching the quoted values in the sample.
 * Underscore keys are bound with JSONField on both the fields and their accessors.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 响应start: {
 * "code": 0,
 * "msg": "SUCCESS",
 * "poster": {
 * "_id": "5663a6d93648c7e823653a77",
 * "posterName": "FirstName LastName",
 * "corpLogo": null,
 * "posterEmail": "",
 * "licenseFile": null,
 * "licenseFileName": null,
 * "isPrivivio": false,
 * "isFastPublish": false,
 * "isDailyPay": true,
 * "isFamousCorp": false,
 * "isVerified": false,
 * "isFrozen": false,
 * "isInDanger": false,
 * "college": null,
 * "collegeCommunity": null,
 * "campusId": null,
 * "collegeName": "南京大学",
 * "collegeCommunityName": "仙鹤门",
 * "createdTimeStamp": "1449099997107",
 * "modifiedTimeStamp": "1449099997107",
 * "posterType": "corp",
 * "posterLocation": "南国 - 秦淮",
 * "posterDescription": "简单介绍",
 * "personalId": "",
 * "hasPersonalId": false,
 * "hasLicense": false,
 * "hasCampusId": false,
 * "hasLaborLicense": false,
 * "creditAmount": "0",
 * "_posterTypeLabel": "企业",
 * "infoCount": 0,
 * "__v": 0
 * }
 * }
 */
public class AdPoster extends BaseResponseBean {

    /**
     * _id : 5663a6d93648c7e823653a77
     * posterName : FirstName LastName
     * corpLogo : null
     * posterEmail :
     * licenseFile : null
     * licenseFileName : null
     * isPrivivio : false
     * isFastPublish : false
     * isDailyPay : true
     * isFamousCorp : false
     * isVerified : false
     * isFrozen : false
     * isInDanger : false
     * college : null
     * collegeCommunity : null
     * campusId : null
     * collegeName : 南京大学
     * collegeCommunityName : 仙鹤门
     * createdTimeStamp : 1449099997107
     * modifiedTimeStamp : 1449099997107
     * posterType : corp
     * posterLocation : 南国 - 秦淮
     * posterDescription : 简单介绍
     * personalId :
     * hasPersonalId : false
     * hasLicense : false
     * hasCampusId : false
     * hasLaborLicense : false
     * creditAmount : 0
     * _posterTypeLabel : 企业
     * infoCount : 0
     */

    @JSONField(name = "_id")
    private String _id;
    private String createdUser;
    private String modifiedUser;
    private String posterName;
    /**
     * getZqhPosterName does not read corpShortName; corpName alone names corp and labor posters
     * there.
     */
    private String corpName;
    private String corpShortName;
    private String contactName;
    private String contactPrivivioBD;
    private String contact;
    private String posterEmail;
    private String licenseFileName;
    private boolean isPrivivio;
    private boolean isFastPublish;
    private boolean isDailyPay;

    private boolean isFamousCorp;

    private boolean isVerified;
    /**
     * Unlike the other is-flags this one is a String, and getIsFrozen and setIsFrozen pass the
     * text through without converting it.
     */
    private String isFrozen;
    private boolean isInDanger;
    private String campusId;
    private String collegeName;
    private String collegeCommunityName;
    /**
     * Both timestamps are kept as strings, so callers that need a number must parse them; AdInfo
     * keeps its timestamps as longs.
     */
    private String createdTimeStamp;
    private String modifiedTimeStamp;
    private String posterType;
    private String posterLocation;
    private String posterDescription;
    private String personalId;
    private boolean hasPersonalId;
    private boolean hasLicense;
    private boolean hasCampusId;
    private boolean hasLaborLicense;
    /**
     * Stays a String like the sample's "0"; nothing here converts it to a number.
     */
    private String creditAmount;
    private String logoFileName;
    /**
     * The field annotation and the accessor annotations name the same key, _posterTypeLabel, so
     * binding is the same whichever route fastjson takes.
     */
    @JSONField(name = "_posterTypeLabel")
    private String _posterTypeLabel;
    /**
     * Defaults to 0 when the key is absent, and getZqhJobCount then shows 0 jobs.
     */
    private int infoCount;


    /**
     * These values are compared against posterType. As private static final Strings with literal
     * initialisers they are compile-time constants, which switch case labels require.
     */
    private static final class PosterType {
        private static final String CORP = "corp";
        private static final String PERSONAL = "personal";
        private static final String COLLEGE = "college";
        private static final String LABOR = "labor";
    }

    /**
     * Wraps the count in fixed text: infoCount 3 gives "已发布 3 个职位".
     */
    public String getZqhJobCount() {
        return "已发布 " + infoCount + " 个职位";
    }

    /**
     * Starts from the empty string, so an unmatched type returns "" rather than null. A matched
     * type can still return null if its name field is unset.
     */
    public String getZqhPosterName() {
        String result = "";
        // Switching on a String throws NullPointerException when posterType is null. Matching is
        // exact and case-sensitive, so "Corp" falls to default.
        switch (posterType) {
            // corp and labor share one branch through fall-through, and both show corpName.
            case PosterType.CORP:
            case PosterType.LABOR:
                result = corpName;
                break;
            // posterType "college" with collegeCommunityName "仙鹤门" returns "仙鹤门"; collegeName is
            // not used here.
            case PosterType.COLLEGE:
                result = collegeCommunityName;
                break;
            // Personal posters show posterName, e.g. "FirstName LastName" from the sample.
            case PosterType.PERSONAL:
                result = posterName;
                break;
            default:
                break;
        }
        return result;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    /**
     * Binds _id in both directions, repeating the field annotation.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }

    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getPosterEmail() {
        return posterEmail;
    }

    public void setPosterEmail(String posterEmail) {
        this.posterEmail = posterEmail;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    @JSONField(name = "_posterTypeLabel")
    public String get_posterTypeLabel() {
        return _posterTypeLabel;
    }

    @JSONField(name = "_posterTypeLabel")
    public void set_posterTypeLabel(String _posterTypeLabel) {
        this._posterTypeLabel = _posterTypeLabel;
    }

    public String getModifiedUser() {
        return modifiedUser;
    }

    public void setModifiedUser(String modifiedUser) {
        this.modifiedUser = modifiedUser;
    }

    public String getPosterName() {
        return posterName;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public String getContactPrivivioBD() {
        return contactPrivivioBD;
    }

    public void setContactPrivivioBD(String contactPrivivioBD) {
        this.contactPrivivioBD = contactPrivivioBD;
    }

    public int getInfoCount() {
        return infoCount;
    }

    public void setInfoCount(int infoCount) {
        this.infoCount = infoCount;
    }

    public String getLicenseFileName() {
        return licenseFileName;
    }

    public void setLicenseFileName(String licenseFileName) {
        this.licenseFileName = licenseFileName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPersonalId() {
        return personalId;
    }

    public void setPersonalId(String personalId) {
        this.personalId = personalId;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public String getIsFrozen() {
        return isFrozen;
    }

    public void setIsFrozen(String isFrozen) {
        this.isFrozen = isFrozen;
    }

    public String getModifiedTimeStamp() {
        return modifiedTimeStamp;
    }

    public void setModifiedTimeStamp(String modifiedTimeStamp) {
        this.modifiedTimeStamp = modifiedTimeStamp;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getCollegeCommunityName() {
        return collegeCommunityName;
    }

    public void setCollegeCommunityName(String collegeCommunityName) {
        this.collegeCommunityName = collegeCommunityName;
    }

    public String getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public void setCreatedTimeStamp(String createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    /**
     * Getters named isHasX expose the hasX fields; fastjson's default bean naming maps them to
     * keys such as hasPersonalId.
     */
    public boolean isHasPersonalId() {
        return hasPersonalId;
    }

    public void setHasPersonalId(boolean hasPersonalId) {
        this.hasPersonalId = hasPersonalId;
    }

    public String getPosterLocation() {
        return posterLocation;
    }

    public void setPosterLocation(String posterLocation) {
        this.posterLocation = posterLocation;
    }

    public boolean isHasLicense() {
        return hasLicense;
    }

    public void setHasLicense(boolean hasLicense) {
        this.hasLicense = hasLicense;
    }

    public String getCorpShortName() {
        return corpShortName;
    }

    public void setCorpShortName(String corpShortName) {
        this.corpShortName = corpShortName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPosterType() {
        return posterType;
    }

    public void setPosterType(String posterType) {
        this.posterType = posterType;
    }

    public String getPosterDescription() {
        return posterDescription;
    }

    public void setPosterDescription(String posterDescription) {
        this.posterDescription = posterDescription;
    }

    public boolean isHasCampusId() {
        return hasCampusId;
    }

    public void setHasCampusId(boolean hasCampusId) {
        this.hasCampusId = hasCampusId;
    }

    public boolean isHasLaborLicense() {
        return hasLaborLicense;
    }

    public void setHasLaborLicense(boolean hasLaborLicense) {
        this.hasLaborLicense = hasLaborLicense;
    }

    public boolean isFamousCorp() {
        return isFamousCorp;
    }

    /**
     * Only the setters of these is-flags carry JSONField, so parsing reads keys such as
     * isFamousCorp, while the getters are left to fastjson's default naming.
     */
    @JSONField(name = "isFamousCorp")
    public void setFamousCorp(boolean famousCorp) {
        isFamousCorp = famousCorp;
    }

    public boolean isFastPublish() {
        return isFastPublish;
    }

    @JSONField(name = "isFastPublish")
    public void setFastPublish(boolean fastPublish) {
        isFastPublish = fastPublish;
    }

    public boolean isVerified() {
        return isVerified;
    }

    @JSONField(name = "isVerified")
    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public boolean isInDanger() {
        return isInDanger;
    }

    @JSONField(name = "isInDanger")
    public void setInDanger(boolean inDanger) {
        isInDanger = inDanger;
    }

    public boolean isDailyPay() {
        return isDailyPay;
    }

    @JSONField(name = "isDailyPay")
    public void setDailyPay(boolean dailyPay) {
        isDailyPay = dailyPay;
    }

    public boolean isPrivivio() {
        return isPrivivio;
    }

    @JSONField(name = "isPrivivio")
    public void setPrivivio(boolean privivio) {
        isPrivivio = privivio;
    }

    /**
     * This is a separate key from the sample's corpLogo. No field here is named corpLogo, so that
     * key has nothing to bind to.
     */
    public String getLogoFileName() {
        return logoFileName;
    }

    public void setLogoFileName(String logoFileName) {
        this.logoFileName = logoFileName;
    }
}
