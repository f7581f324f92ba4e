/*
 * Compares two dotted version names numerically, part by part, and returns -1 when the first is
 * older, 1 when it is newer, and otherwise 0. Numeric comparison means "1.10" ranks above "1.9".
 */
package com.priraria.i2i.priraria.Utility;

public class VersionComparator
{
    public static int compareVersionNames(String oldVersionName, String newVersionName)
    {
        int res = 0;

        try
        {
            String[] oldNumbers = oldVersionName.split("\\.");
            String[] newNumbers = newVersionName.split("\\.");

            // To avoid IndexOutOfBounds
            int minIndex = Math.min(oldNumbers.length, newNumbers.length);

            for (int i = 0; i < minIndex; i++)
            {
                // A non-numeric part or a null name throws, and the exception is caught below. No
                // difference can have been found before the throw, so the method then returns 0.
                int oldVersionPart = Integer.valueOf(oldNumbers[i]);
                int newVersionPart = Integer.valueOf(newNumbers[i]);

                if (oldVersionPart < newVersionPart)
                {
                    res = -1;
                    break;
                }
                else if (oldVersionPart > newVersionPart)
                {
                    res = 1;
                    break;
                }
            }

            // If versions are the same so far, but they have different length...
            if (res == 0 && oldNumbers.length != newNumbers.length)
            {
                // The longer name wins when all shared parts match, so
                // compareVersionNames("1.2.0", "1.2") returns 1.
                res = (oldNumbers.length > newNumbers.length)?1:-1;
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return res;
    }
}
