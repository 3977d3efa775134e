/*
 * Runs ZrtCardBizService against an in-memory H2 database seeded by activation.sql and cards.sql.
 * JUnit builds a new instance, and so a new database, for each test, so every test starts from the
 * same rows. Imports go through a mock multipart request, and getActiveCard is reused to check the
 * state each operation leaves behind.
 */
package com.we.biz.activation.service;

import com.we.base.activation.dto.CardDto;
import com.we.base.activation.param.CardSearchParam;
import com.we.biz.activation.dto.CardBizDto;
import com.we.biz.activation.dto.SchoolOpeningRecordBizDto;
import com.we.core.db.page.Page;
import org.junit.Test;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;

import java.util.Arrays;

import static org.junit.Assert.*;

public class ZrtCardBizServiceTest {
    /**
     * generateUniqueName keeps each instance's database separate, so one test's inserts and
     * updates never reach another.
     */
    private final ZrtCardBizService service = new ZrtCardBizService(new EmbeddedDatabaseBuilder().generateUniqueName(true)
            .setType(EmbeddedDatabaseType.H2).addScripts("activation.sql", "cards.sql").build());

    private String upload(String content) throws Exception {
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        request.addFile(new MockMultipartFile("file", "codes.txt", null, content.getBytes()));
        return service.activeCodeImport(request);
    }

    private CardDto card(String code) {
        CardSearchParam param = new CardSearchParam();
        param.setActiveCode(code);
        return service.getActiveCard(param);
    }

    @Test
    public void activeCodeImport() throws Exception {
        // Only A1 is new, so one insert is reported. The next upload is rejected whole because the
        // file repeats A1.
        assertEquals("成功导入1个激活码！", upload("S1\nA1"));
        assertEquals("激活码[A1]存在重复！", upload("A1\nA1"));
        assertEquals("您的文件内容为空！", upload(""));
        assertEquals("请上传激活码文件！", service.activeCodeImport(new MockMultipartHttpServletRequest()));
    }

    @Test
    public void getActiveCard() {
        assertEquals(2, card("S3").getSchoolId());
        assertNull(card("X"));
    }

    @Test
    public void openCardToSchool() throws Exception {
        // The shortage message shows two free cards before the opening. Opening one for school 2
        // takes A1 as the earlier id, so asking for two more fails and A2 stays at school 0.
        upload("A1\nA2");
        assertEquals("成功开通1个激活码！", service.openCardToSchool(2, 1));
        assertEquals("激活码剩余1个，无法开通2个！", service.openCardToSchool(1, 2));
        assertEquals(0, card("A2").getSchoolId());
    }

    @Test
    public void getActiveCodeStatistcs() {
        // Both name filters narrow the report to a single row, for school 1.
        assertEquals(Arrays.asList(new SchoolOpeningRecordBizDto(1, "一中", 3, 4, 1)),
                service.getActiveCodeStatistcs(new Page(), "中", "y").getList());
    }

    @Test
    public void getSchoolActivedCode() {
        Page<CardBizDto> page = new Page();
        page.setCurrentPage(2);
        page.setPageSize(1);
        // Page 2 of size 1 returns the second activated card at or after the start date. The total
        // and fields are joined into one string to compare them in a single assertion.
        page = service.getSchoolActivedCode(page, 1, "", 0, java.sql.Date.valueOf("2026-01-05"), null);
        CardBizDto card = page.getList().get(0);
        assertEquals("2S6一中", page.getTotalCount() + card.getActiveCode() + card.getSchoolName());
    }
}
