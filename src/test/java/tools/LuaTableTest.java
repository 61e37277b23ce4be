/*
 * Checks LuaTable's literal: keys keep their first position when set again ("code" ends as 1),
 * booleans are bare, and quotes and backslashes are escaped.
 */
package tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LuaTableTest {

    @Test
    public void rendersALuaTableLiteral() {
        LuaTable t = new LuaTable();
        t.Set("Callback_Type", "UnlockLogin");
        t.Set("code", 2);
        t.Set("ok", false);
        t.Set("msg", "say \"hi\" \\ bye");
        t.Set("code", 1);
        assertEquals("{Callback_Type=\"UnlockLogin\",code=1,ok=false,msg=\"say \\\"hi\\\" \\\\ bye\"}", t.GetTableString());
    }
}
