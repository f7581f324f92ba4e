/*
 * Holds one building record as plain strings: a building ID and name with the IDs and names of its
 * location, company, SBU and sector, plus a QR code value. Each field has its own getter and
 * setter with no checks or conversion, so a field stays null until it is set.
 */
package com.priraria.i2i.priraria.GetSet;

public class Building {
    /**
     * All ten fields share one declaration and start as null; nothing ties an ID to its matching
     * name, so setting one leaves the other as it was.
     */
    private String QRCode ,BuildingID,BuildingName,LocationID,LocationName,CompanyID,CompanyName,SBUID,SBUName,SectorName;

    /**
     * Declared apart from the others and in lower case; it is reached only through getSectorid and
     * setSectorid, not through the sector-name accessors.
     */
    private String sectorid;




    public String getQRCode() {
        return QRCode;
    }

    /**
     * The parameter differs from the field only in case, so the assignment reaches the field
     * without this.
     */
    public void setQRCode(String qrCode) {
        QRCode = qrCode;
    }

    public String getBuildingID() {
        return BuildingID;
    }

    public void setBuildingID(String BuildingID) {
        this.BuildingID = BuildingID;
    }

    public String getBuildingName() {
        return  BuildingName;
    }

    public void setBuildingName(String BuildingName) {
        this.BuildingName = BuildingName;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String LocationID) {
        this.LocationID = LocationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String LocationName) {
        this.LocationName = LocationName;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }
    public String getSBUID() {
        return SBUID;
    }

    public void setSBUID(String SBUID) {
        this.SBUID = SBUID;
    }


    public String getSBUName() {
        return SBUName;
    }

    public void setSBUName(String SBUName) {
        this.SBUName = SBUName;
    }

    public String getSectorid() {
        return sectorid;
    }

    public void setSectorid(String sectorid) {
        this.sectorid = sectorid;
    }
    public String getSectorName() {
        return SectorName;
    }

    public void setSectorName(String SectorName) {
        this.SectorName = SectorName;
    }

}
