/*
 * Two enums that pair each constant with a fixed integer code and can be looked up by constant
 * name through fromString.
 */
package com.FensaLio.WebServices.AppsFunc;

public class WS_Enums
{
    
    public static enum LinktoType
    {
        CatePage(0),
        
        ProductPage(1);
        
        /**
         * Codes follow declaration order starting at 0, so CatePage gives 0 and ProductPage gives
         * 1.
         */
        private int code;
        
        private LinktoType(int code)
        {
            this.code = code;
        }
        
        public int getCode()
        {
            return code;
        }
        
        /**
         * Matches the exact, case-sensitive constant name. Any other text, for example catepage,
         * returns null, and a null argument throws NullPointerException from text.equals.
         */
        public static LinktoType fromString(String text)
        {
            if (text.equals("CatePage"))
            {
                return LinktoType.CatePage;
            }
            else if (text.equals("ProductPage"))
            {
                return LinktoType.ProductPage;
            }
            return null;
        }
    }

    public static enum SoapProtocolVersion
    {
        Default(0),
        
        Soap11(1),
        
        Soap12(2);
        
        private int code;
        
        private SoapProtocolVersion(int code)
        {
            this.code = code;
        }
        
        public int getCode()
        {
            return code;
        }
        
        /**
         * Same lookup rules as LinktoType.fromString: Soap12 returns Soap12, while SOAP12 returns
         * null.
         */
        public static SoapProtocolVersion fromString(String text)
        {
            if (text.equals("Default"))
            {
                return SoapProtocolVersion.Default;
            }
            else if (text.equals("Soap11"))
            {
                return SoapProtocolVersion.Soap11;
            }
            else if (text.equals("Soap12"))
            {
                return SoapProtocolVersion.Soap12;
            }
            return null;
        }
    }
    
}
