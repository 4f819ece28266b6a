/*
 * Maps one style record from a ksoap2 SOAP response onto public fields, and hands the same fields
 * back to ksoap2 through the KvmSerializable contract. The SoapObject constructor reads each named
 * child element only if it is present. It converts primitive text with the standard parse methods
 * and passes nested list elements to the VectorStyleTopic, VectorColor, VectorStyleLifePhoto,
 * VectorString and VectorSizeSpecific constructors. getPropertyCount, getProperty and
 * getPropertyInfo describe the same 36 fields through a shared index from 0 to 35, so each index
 * must name the same field in both switches. The SoapObject passed in is kept and returned
 * unchanged by getSoapObject.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Each field holds the element named like the field with a capital first letter, for example iD
 * for ID. The exceptions are packageIDField and packagePriceField, which hold PackageID and
 * PackagePrice. The declaration order below matches indices 0 to 35 of getProperty and
 * getPropertyInfo, which is also the alphabetical order of the element names.
 */
public class Style implements KvmSerializable
{
    
    /**
     * The five list-valued fields start as null and are assigned only when the response carries
     * the matching element, so code reading them has to allow for null.
     */
    public VectorStyleTopic afterSaleTopic;
    public VectorStyleTopic beforeSaleTopics;
    public VectorColor colors;
    /**
     * String fields stay null when their element is absent, or when its value is neither a plain
     * SoapPrimitive nor a String.
     */
    public String defaultColor;
    public String description;
    /**
     * Integer fields default to 0 when the element is absent, so a 0 here cannot by itself tell a
     * missing element from a sent value of 0.
     */
    public int gender;
    /**
     * Each Specified flag is read from its own element, independently of the value it sits next
     * to. Nothing in this class sets or checks one from the other, so gender may be 0 while
     * genderSpecified is true, or the reverse.
     */
    public boolean genderSpecified;
    /**
     * grade, memberPrice, newPrice and originalPrice are the only double fields. They are
     * described to ksoap2 with Double.class rather than a PropertyInfo constant.
     */
    public double grade;
    public boolean gradeSpecified;
    public String iD;
    public String imageUrl;
    public boolean isNew;
    public boolean isNewSpecified;
    public VectorStyleLifePhoto lifePhotos;
    public double memberPrice;
    public boolean memberPriceSpecified;
    public String name;
    public double newPrice;
    public boolean newPriceSpecified;
    public double originalPrice;
    public boolean originalPriceSpecified;
    /**
     * Unlike the other prices, PackagePrice is kept as text and never parsed as a number, so any
     * formatting in the response survives as sent.
     */
    public String packageIDField;
    public String packagePriceField;
    public String propertyFabric;
    public String propertyFiller;
    public String propertyLining;
    public String propertyWash;
    /**
     * Filled through VectorString, not a VectorStyle* type, and described as VECTOR_CLASS at index
     * 27.
     */
    public VectorString sealPhotos;
    public boolean showOPrice;
    public boolean showOPriceSpecified;
    public VectorSizeSpecific sizeChart;
    /**
     * thickness and thicknessLevl are ints parsed with Integer.parseInt, while thicknessCate
     * beside them is plain text.
     */
    public int thickness;
    public boolean thicknessSpecified;
    public String thicknessCate;
    public int thicknessLevl;
    public boolean thicknessLevlSpecified;
    
    
    
    /**
     * Leaves every field at its Java default and _soapObject null, so getSoapObject returns null
     * for objects built this way.
     */
    public Style(){}
    /**
     * The raw element this object was read from. It is set only by the SoapObject constructor when
     * its argument is non-null.
     */
    private SoapObject _soapObject;
    
    /**
     * Walks the known element names one by one; each block is independent, so a missing element
     * skips only its own field. Text values go through SoapPrimitive.toString before parsing. A
     * value that is not text is used only when it already has the expected Java type.
     */
    public Style(SoapObject soapObject)
    {
       // A null argument gives the same state as the no-argument constructor: all defaults and no
       // stored SoapObject.
       if (soapObject != null)
       {
          _soapObject=soapObject;
          // The element is cast straight to SoapObject, so the response must carry it as a nested
          // object for this block to fill the field.
          if (soapObject.hasProperty("AfterSaleTopic"))
          {
              SoapObject j =(SoapObject) soapObject.getProperty("AfterSaleTopic");
              afterSaleTopic = new VectorStyleTopic(j);
          }
          if (soapObject.hasProperty("BeforeSaleTopics"))
          {
              SoapObject j =(SoapObject) soapObject.getProperty("BeforeSaleTopics");
              beforeSaleTopics = new VectorStyleTopic(j);
          }
          if (soapObject.hasProperty("Colors"))
          {
              SoapObject j =(SoapObject) soapObject.getProperty("Colors");
              colors = new VectorColor(j);
          }
          if (soapObject.hasProperty("DefaultColor"))
          {
              Object obj = soapObject.getProperty("DefaultColor");
              // The first branch matches only an object whose class is exactly SoapPrimitive, so
              // it needs getClass().equals rather than instanceof. A value already converted to a
              // Java String falls to the else branch instead.
              if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  defaultColor = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  defaultColor = (String) obj;
              }
          }
          // Same pattern as DefaultColor. A present element whose value is null, or of another
          // type, leaves description null.
          if (soapObject.hasProperty("Description"))
          {
              Object obj = soapObject.getProperty("Description");
              if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  description = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  description = (String) obj;
              }
          }
          // Integer.parseInt needs plain decimal digits with an optional sign: text "2" gives 2,
          // while "2.0" throws NumberFormatException, which escapes this constructor.
          if (soapObject.hasProperty("Gender"))
          {
              Object obj = soapObject.getProperty("Gender");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  // Any NumberFormatException here aborts construction, and no later elements are
                  // read.
                  gender = Integer.parseInt(j.toString());
              }
              else if (obj!= null && obj instanceof  Number){
                  gender = (Integer)obj;
              }
          }
          // Boolean.parseBoolean gives true only for the text "true" in any letter case. For
          // example "TRUE" gives true, but "1" or "yes" give false without any exception.
          if (soapObject.hasProperty("GenderSpecified"))
          {
              Object obj = soapObject.getProperty("GenderSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  genderSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  genderSpecified = (Boolean) obj;
              }
          }
          // Double.parseDouble accepts decimal or exponent text: "199.00" becomes 199.0 and "1e2"
          // becomes 100.0. Text that is not a number throws NumberFormatException.
          if (soapObject.hasProperty("Grade"))
          {
              Object obj = soapObject.getProperty("Grade");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  grade = Double.parseDouble(j.toString());
              }
              else if (obj!= null && obj instanceof  Number){
                  grade = (Double)obj;
              }
          }
          if (soapObject.hasProperty("GradeSpecified"))
          {
              Object obj = soapObject.getProperty("GradeSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  gradeSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  gradeSpecified = (Boolean) obj;
              }
          }
          // The element ID maps to the field iD; the text is stored as given, with no trimming or
          // validation.
          if (soapObject.hasProperty("ID"))
          {
              Object obj = soapObject.getProperty("ID");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  iD = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  iD = (String)obj;
              }
          }
          if (soapObject.hasProperty("ImageUrl"))
          {
              Object obj = soapObject.getProperty("ImageUrl");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  imageUrl = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  imageUrl = (String)obj;
              }
          }
          // isNew and isNewSpecified are parsed the same way; the flag stays false when its
          // element is absent.
          if (soapObject.hasProperty("IsNew"))
          {
              Object obj = soapObject.getProperty("IsNew");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  isNew = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  isNew = (Boolean) obj;
              }
          }
          if (soapObject.hasProperty("IsNewSpecified"))
          {
              Object obj = soapObject.getProperty("IsNewSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  isNewSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  isNewSpecified = (Boolean) obj;
              }
          }
          // Same as the other list elements: the nested SoapObject is handed to
          // VectorStyleLifePhoto, which does the element-by-element reading.
          if (soapObject.hasProperty("LifePhotos"))
          {
              SoapObject j =(SoapObject) soapObject.getProperty("LifePhotos");
              lifePhotos = new VectorStyleLifePhoto(j);
          }
          // memberPrice, newPrice and originalPrice below all follow the Grade pattern, each with
          // its own Specified flag read separately.
          if (soapObject.hasProperty("MemberPrice"))
          {
              Object obj = soapObject.getProperty("MemberPrice");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  memberPrice = Double.parseDouble(j.toString());
              }
              else if (obj!= null && obj instanceof  Number){
                  memberPrice = (Double)obj;
              }
          }
          if (soapObject.hasProperty("MemberPriceSpecified"))
          {
              Object obj = soapObject.getProperty("MemberPriceSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  memberPriceSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  memberPriceSpecified = (Boolean) obj;
              }
          }
          if (soapObject.hasProperty("Name"))
          {
              Object obj = soapObject.getProperty("Name");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  name = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  name = (String)obj;
              }
          }
          if (soapObject.hasProperty("NewPrice"))
          {
              Object obj = soapObject.getProperty("NewPrice");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  newPrice = Double.parseDouble(j.toString());
              }
              else if (obj!= null && obj instanceof  Number){
                  newPrice = (Double)obj;
              }
          }
          if (soapObject.hasProperty("NewPriceSpecified"))
          {
              Object obj = soapObject.getProperty("NewPriceSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  newPriceSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  newPriceSpecified = (Boolean) obj;
              }
          }
          if (soapObject.hasProperty("OriginalPrice"))
          {
              Object obj = soapObject.getProperty("OriginalPrice");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  originalPrice = Double.parseDouble(j.toString());
              }
              else if (obj!= null && obj instanceof  Number){
                  originalPrice = (Double)obj;
              }
          }
          if (soapObject.hasProperty("OriginalPriceSpecified"))
          {
              Object obj = soapObject.getProperty("OriginalPriceSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  originalPriceSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  originalPriceSpecified = (Boolean) obj;
              }
          }
          // The element PackageID maps to packageIDField, and is stored as text.
          if (soapObject.hasProperty("PackageID"))
          {
              Object obj = soapObject.getProperty("PackageID");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  packageIDField = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  packageIDField = (String)obj;
              }
          }
          // Stored as text, so "12.50" stays "12.50" rather than becoming the double 12.5.
          if (soapObject.hasProperty("PackagePrice"))
          {
              Object obj = soapObject.getProperty("PackagePrice");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  packagePriceField = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  packagePriceField = (String)obj;
              }
          }
          if (soapObject.hasProperty("PropertyFabric"))
          {
              Object obj = soapObject.getProperty("PropertyFabric");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  propertyFabric = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  propertyFabric = (String)obj;
              }
          }
          if (soapObject.hasProperty("PropertyFiller"))
          {
              Object obj = soapObject.getProperty("PropertyFiller");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  propertyFiller = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  propertyFiller = (String)obj;
              }
          }
          if (soapObject.hasProperty("PropertyLining"))
          {
              Object obj = soapObject.getProperty("PropertyLining");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  propertyLining = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  propertyLining = (String)obj;
              }
          }
          if (soapObject.hasProperty("PropertyWash"))
          {
              Object obj = soapObject.getProperty("PropertyWash");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  propertyWash = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  propertyWash = (String)obj;
              }
          }
          // Passed to VectorString, so the seal photo entries are read as strings rather than
          // structured objects.
          if (soapObject.hasProperty("SealPhotos"))
          {
              SoapObject j =(SoapObject) soapObject.getProperty("SealPhotos");
              sealPhotos = new VectorString(j);
          }
          // The O in ShowOPrice is used as the element name stands. Parsing follows the boolean
          // pattern, so only "true" in any case sets it.
          if (soapObject.hasProperty("ShowOPrice"))
          {
              Object obj = soapObject.getProperty("ShowOPrice");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  showOPrice = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  showOPrice = (Boolean) obj;
              }
          }
          if (soapObject.hasProperty("ShowOPriceSpecified"))
          {
              Object obj = soapObject.getProperty("ShowOPriceSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  showOPriceSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  showOPriceSpecified = (Boolean) obj;
              }
          }
          // The nested chart object is handed whole to VectorSizeSpecific.
          if (soapObject.hasProperty("SizeChart"))
          {
              SoapObject j =(SoapObject) soapObject.getProperty("SizeChart");
              sizeChart = new VectorSizeSpecific(j);
          }
          // Parsed with Integer.parseInt, so a decimal value such as "1.5" throws instead of being
          // rounded.
          if (soapObject.hasProperty("Thickness"))
          {
              Object obj = soapObject.getProperty("Thickness");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  thickness = Integer.parseInt(j.toString());
              }
              else if (obj!= null && obj instanceof  Number){
                  thickness = (Integer)obj;
              }
          }
          if (soapObject.hasProperty("ThicknessSpecified"))
          {
              Object obj = soapObject.getProperty("ThicknessSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  thicknessSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  thicknessSpecified = (Boolean) obj;
              }
          }
          if (soapObject.hasProperty("ThicknessCate"))
          {
              Object obj = soapObject.getProperty("ThicknessCate");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  thicknessCate = j.toString();
              }
              else if (obj!= null && obj instanceof  String){
                  thicknessCate = (String)obj;
              }
          }
          // The element name ThicknessLevl is matched exactly as spelled. A differently spelled
          // element would leave thicknessLevl at 0.
          if (soapObject.hasProperty("ThicknessLevl"))
          {
              Object obj = soapObject.getProperty("ThicknessLevl");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  thicknessLevl = Integer.parseInt(j.toString());
              }
              else if (obj!= null && obj instanceof  Number){
                  thicknessLevl = (Integer)obj;
              }
          }
          // The last block; when this runs, every element present in the response has been copied
          // to its field.
          if (soapObject.hasProperty("ThicknessLevlSpecified"))
          {
              Object obj = soapObject.getProperty("ThicknessLevlSpecified");
              if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                  SoapPrimitive j =(SoapPrimitive) obj;
                  thicknessLevlSpecified = Boolean.parseBoolean(j.toString());
              }
              else if (obj!= null && obj instanceof  Boolean){
                  thicknessLevlSpecified = (Boolean) obj;
              }
          }
       }
    }

    /**
     * ksoap2 reads fields by index during serialization. Primitive fields come back boxed, so
     * index 5 returns an Integer holding gender and index 7 a Double holding grade.
     */
    @Override
    public Object getProperty(int index) {
        // The case order must match getPropertyInfo. Swapping two cases here alone would send a
        // value under the wrong element name.
        switch(index){
            case 0:
                return afterSaleTopic;
            case 1:
                return beforeSaleTopics;
            case 2:
                return colors;
            case 3:
                return defaultColor;
            case 4:
                return description;
            case 5:
                return gender;
            case 6:
                return genderSpecified;
            case 7:
                return grade;
            case 8:
                return gradeSpecified;
            case 9:
                return iD;
            case 10:
                return imageUrl;
            case 11:
                return isNew;
            case 12:
                return isNewSpecified;
            case 13:
                return lifePhotos;
            case 14:
                return memberPrice;
            case 15:
                return memberPriceSpecified;
            case 16:
                return  name;
            case 17:
                return  newPrice;
            case 18:
                return newPriceSpecified;
            case 19:
                return originalPrice;
            case 20:
                return originalPriceSpecified;
            case 21:
                return packageIDField;
            case 22:
                return packagePriceField;
            case 23:
                return propertyFabric;
            case 24:
                return propertyFiller;
            case 25:
                return propertyLining;
            case 26:
                return propertyWash;
            case 27:
                return sealPhotos;
            case 28:
                return showOPrice;
            case 29:
                return showOPriceSpecified;
            case 30:
                return sizeChart;
            case 31:
                return thickness;
            case 32:
                return thicknessSpecified;
            case 33:
                return thicknessCate;
            case 34:
                return thicknessLevl;
            case 35:
                return thicknessLevlSpecified;
        }
        // Any index outside 0 to 35, including a negative one, reaches here and yields null.
        return null;
    }

    /**
     * Must equal the number of cases in getProperty and getPropertyInfo, which is 36. A field
     * added to one switch needs the count raised and the other switch extended.
     */
    @Override
    public int getPropertyCount() {
        return 36;
    }

    /**
     * Sets info.name to the response element name and info.type to its ksoap2 type for the given
     * index. metadata is never read, and an index with no case leaves info as it was passed in.
     */
    @SuppressWarnings(value = "unchecked")
    @Override
    public void getPropertyInfo(int index, Hashtable metadata, PropertyInfo info) {
          // Element names here use the response spelling, so PackageID and PackagePrice appear at
          // indices 21 and 22 even though the fields end in Field.
          switch(index){
              case 0:
                  info.type = PropertyInfo.VECTOR_CLASS;
                  info.name = "AfterSaleTopic";
                  break;
              case 1:
                  info.type = PropertyInfo.VECTOR_CLASS;
                  info.name = "BeforeSaleTopics";
                  break;
              case 2:
                  info.type = PropertyInfo.VECTOR_CLASS;
                  info.name =  "Colors";
                  break;
              case 3:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "DefaultColor";
                  break;
              case 4:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "Description";
                  break;
              case 5:
                  info.type = PropertyInfo.INTEGER_CLASS;
                  info.name =  "Gender";
                  break;
              case 6:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "GenderSpecified";
                  break;
              case 7:
                  // Double.class is also used at indices 14, 17 and 19, matching the four double
                  // fields read with Double.parseDouble.
                  info.type = Double.class;
                  info.name =  "Grade";
                  break;
              case 8:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "GradeSpecified";
                  break;
              case 9:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "ID";
                  break;
              case 10:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "ImageUrl";
                  break;
              case 11:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "IsNew";
                  break;
              case 12:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "IsNewSpecified";
                  break;
              case 13:
                  info.type = PropertyInfo.VECTOR_CLASS;
                  info.name =  "LifePhotos";
                  break;
              case 14:
                  info.type = Double.class;
                  info.name =  "MemberPrice";
                  break;
              case 15:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "MemberPriceSpecified";
                  break;
              case 16:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "Name";
                  break;
              case 17:
                  info.type = Double.class;
                  info.name =  "NewPrice";
                  break;
              case 18:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "NewPriceSpecified";
                  break;
              case 19:
                  info.type = Double.class;
                  info.name =  "OriginalPrice";
                  break;
              case 20:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "OriginalPriceSpecified";
                  break;
              case 21:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "PackageID";
                  break;
              // Typed STRING_CLASS, consistent with packagePriceField being text rather than a
              // double.
              case 22:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "PackagePrice";
                  break;
              case 23:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "PropertyFabric";
                  break;
              case 24:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "PropertyFiller";
                  break;
              case 25:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "PropertyLining";
                  break;
              case 26:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "PropertyWash";
                  break;
              case 27:
                  info.type = PropertyInfo.VECTOR_CLASS;
                  info.name =  "SealPhotos";
                  break;
              case 28:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "ShowOPrice";
                  break;
              case 29:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "ShowOPriceSpecified";
                  break;
              case 30:
                  info.type = PropertyInfo.VECTOR_CLASS;
                  info.name =  "SizeChart";
                  break;
              case 31:
                  info.type = PropertyInfo.INTEGER_CLASS;
                  info.name =  "Thickness";
                  break;
              case 32:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "ThicknessSpecified";
                  break;
              case 33:
                  info.type = PropertyInfo.STRING_CLASS;
                  info.name =  "ThicknessCate";
                  break;
              case 34:
                  info.type = PropertyInfo.INTEGER_CLASS;
                  info.name =  "ThicknessLevl";
                  break;
              case 35:
                  info.type = PropertyInfo.BOOLEAN_CLASS;
                  info.name =  "ThicknessLevlSpecified";
                  break;
            }
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    /**
     * Returns the exact SoapObject given to the constructor, including any child elements this
     * class does not map, or null when none was given.
     */
    public SoapObject getSoapObject(){
        return _soapObject;
    }

}
