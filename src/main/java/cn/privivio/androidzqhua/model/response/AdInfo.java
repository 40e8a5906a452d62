/*
 * Models one job listing parsed by fastjson from the info object of a response. Number-like values
 * such as salary and headcount stay strings, and the timestamps are longs. Besides plain accessors
 * it builds display text: getZqhSalary joins the amount and the unit label, getZqhListingRegion
 * joins area and place, getZqhDetailRegion adds the street address to that, and getZqhDate formats
 * displayTimeStamp through CalendarUtils. Underscore-prefixed keys such as _id or _infoPcapArea
 * are bound through JSONField on their accessors. The plain and underscore variants of the
 * location fields are stored independently of each other.
 */
package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;
import cn.privivio.androidzqhua.util.CalendarUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 响应起: {
 * "code": 0,
 * "msg": "SUCCESS",
 * "info": {
 * "_id": "56695a781eb49cee6d1f2dfd",
 * "posterId": "5663a6d93648c7e823653a77",
 * "infoTitle": "品牌形象大使",
 * "_jobTypeLabel": "演出模特",
 * "jobType": "PM",
 * "salary": "30",
 * "salaryType": "SimpleTime",
 * "_salaryTypeLabel": "每日薪酬",
 * "salaryUnit": "day",
 * "_salaryUnitLabel": "天",
 * "infoPcapCity": "南京市",
 * "infoPcapArea": "南京鼓楼区",
 * "workTime": "2天，周末",
 * "headcount": "8",
 * "isProxyHire": false,
 * "isDailyPay": true,
 * "isGuaranteed": false,
 * "_infoPcapProvince": "江苏省",
 * "_infoPcapCity": "南京市",
 * "_infoPcapArea": "玄武区",
 * "isFinished": false,
 * "modifiedTimeStamp": 1449173625545,
 * "pcapPath": "j32arlleHieqn/nYp+29REYf1XU/esIEX0j0Ff/uRUI=",
 * "__v": 0
 * }
 * }
 */
public class AdInfo extends BaseResponseBean {

    /**
     * _id : 56695a781eb49cee6d1f2dfd
     * posterId : 5663a6d93648c7e823653a77
     * infoTitle : 品牌形象大使
     * _jobTypeLabel : 演出模特
     * jobType : PM
     * salary : 30
     * salaryType : SimpleTime
     * _salaryTypeLabel : 每日薪酬
     * salaryUnit : day
     * _salaryUnitLabel : 天
     * infoPcapCity : 南京市
     * infoPcapArea : 南京鼓楼区
     * workTime : 2天，周末
     * headcount : 8
     * isProxyHire : false
     * isDailyPay : true
     * isGuaranteed : false
     * _infoPcapProvince : 江苏省
     * _infoPcapCity : 南京市
     * _infoPcapArea : 玄武区
     * isFinished : false
     * modifiedTimeStamp : 1449173625545
     * pcapPath : j32arlleHieqn/nYp+29REYf1XU/esIEX0j0Ff/uRUI=
     * __v : 0
     */

    private String _id;
    private String adminId;
    private String posterId;
    private String contact;
    private String infoTitle;
    private String modifiedUser;
    /**
     * Kept apart from jobType: in the sample jobType holds the code PM and _jobTypeLabel the shown
     * text, and nothing here keeps the two in step.
     */
    private String _jobTypeLabel;
    private String jobType;
    /**
     * Stored as text, so getZqhSalary inserts it exactly as received; nothing here parses or
     * range-checks the amount.
     */
    private String salary;
    private String salaryType;
    private String _salaryTypeLabel;
    private String salaryUnit;
    /**
     * getZqhSalary reads this label, not salaryUnit, so a response that carries only salaryUnit
     * yields the text null in the salary string.
     */
    private String _salaryUnitLabel;
    private String infoPcapCity;
    private String infoPcapArea;
    /**
     * The display getters use _infoPcapPlace, not this field, for the region part and infoAddress
     * for the street part.
     */
    private String infoPcapPlace;
    private String infoAddress;
    private String workTime;
    /**
     * Headcount is a String like salary, matching the quoted value in the sample.
     */
    private String headcount;
    private String contactName;
    private String description;
    private String src;
    private boolean isProxyHire;
    private boolean isDailyPay;
    private boolean isGuaranteed;
    /**
     * These are separate keys from the plain infoPcap fields. getZqhListingRegion reads only
     * _infoPcapArea and _infoPcapPlace, so setting just the plain variants leaves the region text
     * unfilled.
     */
    private String _infoPcapProvince;
    private String _infoPcapCity;
    private String _infoPcapArea;
    private String _infoPcapPlace;
    private boolean isFinished;
    /**
     * Status is kept as raw text; no code here interprets its values.
     */
    private String infoStatus;
    private String createdUser;
    /**
     * Timestamps are longs here, unlike AdPoster, which keeps them as strings. A missing key
     * leaves 0, and only displayTimeStamp feeds getZqhDate.
     */
    private long modifiedTimeStamp;
    private long createdTimeStamp;
    private long displayTimeStamp;
    private String pcapPath;

    /**
     * Plain-named twin of _infoPcapProvince with its own accessors and no JSONField mapping, so
     * the two hold separate values.
     */
    private String infoPcapProvince;

    /**
     * Joins the amount, 元, a slash and the unit label: salary "30" with _salaryUnitLabel "天" gives
     * "30元/天". A null part becomes the text null, as Java string concatenation does.
     */
    public String getZqhSalary() {
        return salary + "元" + "/" + _salaryUnitLabel;
    }

    /**
     * The parentheses make the ternary decide only the suffix. With _infoPcapPlace "*" the result
     * is the area alone, e.g. "玄武区"; any other place, e.g. "X", gives "玄武区 - X". Only the exact
     * string "*" drops the suffix.
     */
    public String getZqhListingRegion() {
        return _infoPcapArea + ("*".equals(_infoPcapPlace) ? "" : " - " + _infoPcapPlace);
    }

    /**
     * Reuses the listing region, so the same "*" rule applies, then appends the street address:
     * "玄武区" plus infoAddress "Y" gives "玄武区 - Y".
     */
    public String getZqhDetailRegion() {
        return getZqhListingRegion() + " - " + infoAddress;
    }

    /**
     * Formats displayTimeStamp, not the modified or created time; the look of the text is decided
     * by CalendarUtils.getDateTimeSpecialToday.
     */
    public String getZqhDate() {
        return CalendarUtils.getDateTimeSpecialToday(displayTimeStamp);
    }

    /**
     * Annotated on both getter and setter so that reading and writing both use the key _id.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }

    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    @JSONField(name = "_salaryTypeLabel")
    public String get_salaryTypeLabel() {
        return _salaryTypeLabel;
    }

    @JSONField(name = "_salaryTypeLabel")
    public void set_salaryTypeLabel(String salaryTypeZh) {
        this._salaryTypeLabel = salaryTypeZh;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getModifiedUser() {
        return modifiedUser;
    }

    public void setModifiedUser(String modifiedUser) {
        this.modifiedUser = modifiedUser;
    }

    public String getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(String infoStatus) {
        this.infoStatus = infoStatus;
    }

    /**
     * The isX booleans carry JSONField on both accessors to keep the key isGuaranteed; bean naming
     * from isGuaranteed() alone would give guaranteed. The same holds for isFinished, isDailyPay
     * and isProxyHire.
     */
    @JSONField(name = "isGuaranteed")
    public boolean isGuaranteed() {
        return isGuaranteed;
    }

    @JSONField(name = "isGuaranteed")
    public void setGuaranteed(boolean guaranteed) {
        isGuaranteed = guaranteed;
    }

    public String getPcapPath() {
        return pcapPath;
    }

    public void setPcapPath(String pcapPath) {
        this.pcapPath = pcapPath;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @JSONField(name = "_infoPcapProvince")
    public String get_infoPcapProvince() {
        return _infoPcapProvince;
    }

    @JSONField(name = "_infoPcapProvince")
    public void set_infoPcapProvince(String _infoPcapProvince) {
        this._infoPcapProvince = _infoPcapProvince;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getInfoPcapProvince() {
        return infoPcapProvince;
    }

    public void setInfoPcapProvince(String infoPcapProvince) {
        this.infoPcapProvince = infoPcapProvince;
    }

    /**
     * This value opens every region string built by getZqhListingRegion and getZqhDetailRegion.
     */
    @JSONField(name = "_infoPcapArea")
    public String get_infoPcapArea() {
        return _infoPcapArea;
    }

    @JSONField(name = "_infoPcapArea")
    public void set_infoPcapArea(String _infoPcapArea) {
        this._infoPcapArea = _infoPcapArea;
    }

    @JSONField(name = "_jobTypeLabel")
    public String get_jobTypeLabel() {
        return _jobTypeLabel;
    }

    @JSONField(name = "_jobTypeLabel")
    public void set_jobTypeLabel(String _jobTypeLabel) {
        this._jobTypeLabel = _jobTypeLabel;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public String getInfoPcapCity() {
        return infoPcapCity;
    }

    public void setInfoPcapCity(String infoPcapCity) {
        this.infoPcapCity = infoPcapCity;
    }

    @JSONField(name = "isFinished")
    public boolean isFinished() {
        return isFinished;
    }

    @JSONField(name = "isFinished")
    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    @JSONField(name = "isDailyPay")
    public boolean isDailyPay() {
        return isDailyPay;
    }

    @JSONField(name = "isDailyPay")
    public void setDailyPay(boolean dailyPay) {
        isDailyPay = dailyPay;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public long getModifiedTimeStamp() {
        return modifiedTimeStamp;
    }

    public void setModifiedTimeStamp(long modifiedTimeStamp) {
        this.modifiedTimeStamp = modifiedTimeStamp;
    }

    public long getDisplayTimeStamp() {
        return displayTimeStamp;
    }

    public void setDisplayTimeStamp(long displayTimeStamp) {
        this.displayTimeStamp = displayTimeStamp;
    }

    public String getInfoPcapArea() {
        return infoPcapArea;
    }

    public void setInfoPcapArea(String infoPcapArea) {
        this.infoPcapArea = infoPcapArea;
    }

    public String getSalaryUnit() {
        return salaryUnit;
    }

    public void setSalaryUnit(String salaryUnit) {
        this.salaryUnit = salaryUnit;
    }

    @JSONField(name = "_salaryUnitLabel")
    public String get_salaryUnitLabel() {
        return _salaryUnitLabel;
    }

    @JSONField(name = "_salaryUnitLabel")
    public void set_salaryUnitLabel(String salaryUnitZh) {
        this._salaryUnitLabel = salaryUnitZh;
    }

    public long getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public void setCreatedTimeStamp(long createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getInfoPcapPlace() {
        return infoPcapPlace;
    }

    public void setInfoPcapPlace(String infoPcapPlace) {
        this.infoPcapPlace = infoPcapPlace;
    }

    /**
     * This is the value tested against "*"; a null here is not "*" and is appended after the
     * separator.
     */
    @JSONField(name = "_infoPcapPlace")
    public String get_infoPcapPlace() {
        return _infoPcapPlace;
    }

    @JSONField(name = "_infoPcapPlace")
    public void set_infoPcapPlace(String _infoPcapPlace) {
        this._infoPcapPlace = _infoPcapPlace;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getInfoAddress() {
        return infoAddress;
    }

    public void setInfoAddress(String infoAddress) {
        this.infoAddress = infoAddress;
    }

    public String getHeadcount() {
        return headcount;
    }

    public void setHeadcount(String headcount) {
        this.headcount = headcount;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    @JSONField(name = "_infoPcapCity")
    public String get_infoPcapCity() {
        return _infoPcapCity;
    }

    @JSONField(name = "_infoPcapCity")
    public void set_infoPcapCity(String _infoPcapCity) {
        this._infoPcapCity = _infoPcapCity;
    }

    @JSONField(name = "isProxyHire")
    public boolean isProxyHire() {
        return isProxyHire;
    }

    @JSONField(name = "isProxyHire")
    public void setProxyHire(boolean proxyHire) {
        isProxyHire = proxyHire;
    }


}
