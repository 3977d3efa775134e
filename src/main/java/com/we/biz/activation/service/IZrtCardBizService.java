package com.we.biz.activation.service;

import com.we.base.activation.dto.CardDto;
import com.we.base.activation.param.CardSearchParam;
import com.we.biz.activation.dto.CardBizDto;
import com.we.biz.activation.dto.SchoolOpeningRecordBizDto;
import com.we.core.db.page.Page;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * <p>
 * description: 激活卡 Service 接口
 * </p>
 */
public interface IZrtCardBizService {
    /**
     * 根据卡号查找卡信息
     * @param param
     * @return
     */
    CardDto getActiveCard(CardSearchParam param);
    /**
     * 开通学校激活码数量
     * @return
     */
    String openCardToSchool(long schoolId,int importCount);
    /**
     * 导入激活码
     * @param request
     * @return
     * @throws IOException
     */
    String activeCodeImport(HttpServletRequest request) throws IOException;
    /**
     * 学校激活码统计
     * @param page
     * @return
     */
    Page<SchoolOpeningRecordBizDto> getActiveCodeStatistcs(Page page,String schoolName,String loginName);
    /**
     * 获取学校的已经使用的激活码
     * @param page
     * @param schoolId
     * @param productType
     * @return
     */
    Page<CardBizDto> getSchoolActivedCode(Page page,long schoolId,String schoolName,int productType,Date startTime,Date endTime);
}
